/*
 * Binds the join-chat dialog layout R.layout.dialog_join_chat: a LinearLayout root with cancel and
 * join MaterialButtons and an EditText for the username. inflate inflates that layout and passes
 * it to bind. bind finds the three views by id in order and builds the binding only when all are
 * present.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.google.android.material.button.MaterialButton;

import unnamed.ExceptionThrowers;

public final class DialogJoinChatBinding {
  private final LinearLayout rootView;

  public final MaterialButton btnDialogCancel;

  public final MaterialButton btnDialogJoin;

  public final EditText etDialogUsername;

  /**
   * Only reachable from bind, so the two buttons and the text field are never null in a built
   * binding.
   */
  private DialogJoinChatBinding(LinearLayout rootView,
      MaterialButton btnDialogCancel, MaterialButton btnDialogJoin,
      EditText etDialogUsername) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogJoin = btnDialogJoin;
    this.etDialogUsername = etDialogUsername;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static DialogJoinChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogJoinChatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is done by addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_join_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogJoinChatBinding bind(View rootView) {
    int id;
    // id is set before each search, so if the join button is missing the message names
    // btnDialogJoin. etDialogUsername is then never searched.
    missingId: {
      id = R.id.btnDialogCancel;
      MaterialButton btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogJoin;
      MaterialButton btnDialogJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogJoin == null) {
        break missingId;
      }

      id = R.id.etDialogUsername;
      EditText etDialogUsername = ViewBindings.findChildViewById(rootView, id);
      if (etDialogUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogJoinChatBinding((LinearLayout) rootView, btnDialogCancel, btnDialogJoin,
          etDialogUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if the call above returns, in which case the caller receives null instead of a
    // binding.
    return null;
  }
}
