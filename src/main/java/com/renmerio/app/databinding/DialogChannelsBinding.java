/*
 * Binds the channel list dialog layout R.layout.dialog_channels: a LinearLayout root with a
 * RecyclerView and a title TextView. inflate inflates that layout and hands the tree to bind. bind
 * requires both views to exist and the root to be a LinearLayout.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;

import unnamed.ExceptionThrowers;

public final class DialogChannelsBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvChannels;

  public final TextView tvDialogTitle;

  private DialogChannelsBinding(LinearLayout rootView, RecyclerView rvChannels,
      TextView tvDialogTitle) {
    this.rootView = rootView;
    this.rvChannels = rvChannels;
    this.tvDialogTitle = tvDialogTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static DialogChannelsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogChannelsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChannelsBinding bind(View rootView) {
    int id;
    // rvChannels is looked up first, so if both views are missing only rvChannels is named in the
    // message. id always holds whichever lookup failed.
    missingId: {
      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new DialogChannelsBinding((LinearLayout) rootView, rvChannels, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
