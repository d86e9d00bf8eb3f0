/*
 * Binds one sidebar navigation item. inflate builds the layout, and bind looks up the icon, the
 * selection dot and the label by ID, exposing the root as tvNavItem. A missing child stops the
 * lookup and reports its resource name.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;

import unnamed.ExceptionThrowers;

public final class TvSidebarNavItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavIcon;

  @NonNull
  public final View navSelectionDot;

  @NonNull
  public final LinearLayout tvNavItem;

  @NonNull
  public final TextView tvNavLabel;

  private TvSidebarNavItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNavIcon,
      @NonNull View navSelectionDot, @NonNull LinearLayout tvNavItem,
      @NonNull TextView tvNavLabel) {
    this.rootView = rootView;
    this.ivNavIcon = ivNavIcon;
    this.navSelectionDot = navSelectionDot;
    this.tvNavItem = tvNavItem;
    this.tvNavLabel = tvNavLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSidebarNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvSidebarNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching happens in the next step when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_sidebar_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvSidebarNavItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup, so after a break it identifies the view that was
      // not found. The icon, dot and label are checked in that order.
      id = R.id.ivNavIcon;
      ImageView ivNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavIcon == null) {
        break missingId;
      }

      id = R.id.navSelectionDot;
      View navSelectionDot = ViewBindings.findChildViewById(rootView, id);
      if (navSelectionDot == null) {
        break missingId;
      }

      // The root is reused as tvNavItem without a lookup, so rootView and tvNavItem are the same
      // view. The cast needs a LinearLayout root.
      LinearLayout tvNavItem = (LinearLayout) rootView;

      id = R.id.tvNavLabel;
      TextView tvNavLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNavLabel == null) {
        break missingId;
      }

      return new TvSidebarNavItemBinding((LinearLayout) rootView, ivNavIcon, navSelectionDot,
          tvNavItem, tvNavLabel);
    }
    // This is reached only by a break; getResourceName turns the stored id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
