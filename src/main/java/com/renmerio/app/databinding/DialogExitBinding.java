/*
 * Binds the exit dialog layout R.layout.dialog_exit: a ConstraintLayout root with a cancel
 * ImageButton, a confirm Button, an icon and two text views. inflate creates the tree from that
 * layout and passes it to bind. bind looks up the five ids in order and builds a binding only when
 * every view is found. The root is exposed through getRoot and getRootView.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;

import unnamed.ExceptionThrowers;

public final class DialogExitBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btnCancelExit;

  public final Button btnConfirmExit;

  public final ImageView ivExitIcon;

  public final TextView tvExitSubtitle;

  public final TextView tvExitTitle;

  /**
   * Private, so callers can obtain a binding only through bind, where each argument was checked
   * for null.
   */
  private DialogExitBinding(ConstraintLayout rootView,
      ImageButton btnCancelExit, Button btnConfirmExit,
      ImageView ivExitIcon, TextView tvExitSubtitle,
      TextView tvExitTitle) {
    this.rootView = rootView;
    this.btnCancelExit = btnCancelExit;
    this.btnConfirmExit = btnConfirmExit;
    this.ivExitIcon = ivExitIcon;
    this.tvExitSubtitle = tvExitSubtitle;
    this.tvExitTitle = tvExitTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static DialogExitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogExitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and if attachToParent is set, adds the root to parent
    // afterwards. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogExitBinding bind(View rootView) {
    int id;
    // Lookups run from btnCancelExit to tvExitTitle, and a break leaves id at the first failure.
    // For example, a layout lacking only ivExitIcon reports ivExitIcon, because the two buttons
    // before it were found.
    missingId: {
      id = R.id.btnCancelExit;
      ImageButton btnCancelExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExit == null) {
        break missingId;
      }

      id = R.id.btnConfirmExit;
      // The declared types differ: the cancel view is an ImageButton and the confirm view a
      // Button. The views in the layout must match these types for the returned references to be
      // used as declared.
      Button btnConfirmExit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmExit == null) {
        break missingId;
      }

      id = R.id.ivExitIcon;
      ImageView ivExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExitIcon == null) {
        break missingId;
      }

      id = R.id.tvExitSubtitle;
      TextView tvExitSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitSubtitle == null) {
        break missingId;
      }

      id = R.id.tvExitTitle;
      TextView tvExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException at this
      // cast.
      return new DialogExitBinding((ConstraintLayout) rootView, btnCancelExit, btnConfirmExit,
          ivExitIcon, tvExitSubtitle, tvExitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
