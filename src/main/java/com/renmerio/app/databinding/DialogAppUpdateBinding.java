/*
 * Binds the update dialog layout R.layout.dialog_app_update: a MaterialCardView root holding two
 * MaterialButtons, a progress row with a ProgressBar, and two text views. inflate creates that
 * tree and passes it to bind. bind checks six ids in order and stops at the first one missing, so
 * a binding exists only when all six views are present. The card root is exposed through getRoot
 * and getRootView.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import unnamed.ExceptionThrowers;

public final class DialogAppUpdateBinding {
  private final MaterialCardView rootView;

  public final MaterialButton btnExit;

  public final MaterialButton btnUpdate;

  public final LinearLayout llDownloadProgress;

  public final ProgressBar pbDownload;

  public final TextView tvProgressStatus;

  public final TextView tvUpdateMessage;

  /**
   * Private, so instances come only from bind, after each view was found.
   */
  private DialogAppUpdateBinding(MaterialCardView rootView,
      MaterialButton btnExit, MaterialButton btnUpdate,
      LinearLayout llDownloadProgress, ProgressBar pbDownload,
      TextView tvProgressStatus, TextView tvUpdateMessage) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnUpdate = btnUpdate;
    this.llDownloadProgress = llDownloadProgress;
    this.pbDownload = pbDownload;
    this.tvProgressStatus = tvProgressStatus;
    this.tvUpdateMessage = tvUpdateMessage;
  }

  public View getRoot() {
    return getRootView();
  }

  public MaterialCardView getRootView() {
    return rootView;
  }

  public static DialogAppUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAppUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, while attaching is left to the explicit
    // addView. That call requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAppUpdateBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching. For example, if btnExit and btnUpdate are found
    // but llDownloadProgress is not, id keeps R.id.llDownloadProgress for the message below.
    missingId: {
      id = R.id.btnExit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.llDownloadProgress;
      LinearLayout llDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadProgress == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvProgressStatus;
      TextView tvProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      id = R.id.tvUpdateMessage;
      TextView tvUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMessage == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. A root of another type fails this cast with
      // ClassCastException.
      return new DialogAppUpdateBinding((MaterialCardView) rootView, btnExit, btnUpdate,
          llDownloadProgress, pbDownload, tvProgressStatus, tvUpdateMessage);
    }
    // The message names the first missing view by its resource name, such as one ending in
    // id/llDownloadProgress.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
