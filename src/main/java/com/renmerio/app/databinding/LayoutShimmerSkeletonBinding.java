/*
 * Binds the views of the shimmer skeleton layout to typed fields. inflate builds the layout and
 * hands it to bind. bind looks up the four skeleton containers by ID and fails with the resource
 * name of the first one it cannot find.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import unnamed.ExceptionThrowers;

public final class LayoutShimmerSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout containerCategorySkeleton;

  @NonNull
  public final LinearLayout containerChannelSkeleton;

  @NonNull
  public final LinearLayout containerContentSkeleton;

  @NonNull
  public final LinearLayout containerEventSkeleton;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private LayoutShimmerSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout containerCategorySkeleton,
      @NonNull LinearLayout containerChannelSkeleton,
      @NonNull LinearLayout containerContentSkeleton,
      @NonNull LinearLayout containerEventSkeleton,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.containerCategorySkeleton = containerCategorySkeleton;
    this.containerChannelSkeleton = containerChannelSkeleton;
    this.containerContentSkeleton = containerContentSkeleton;
    this.containerEventSkeleton = containerEventSkeleton;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching happens separately, and passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shimmer_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID before the lookup, so after a break the id variable still names
      // the view that was missing.
      id = R.id.containerCategorySkeleton;
      LinearLayout containerCategorySkeleton = ViewBindings.findChildViewById(rootView, id);
      if (containerCategorySkeleton == null) {
        break missingId;
      }

      id = R.id.containerChannelSkeleton;
      LinearLayout containerChannelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (containerChannelSkeleton == null) {
        break missingId;
      }

      id = R.id.containerContentSkeleton;
      LinearLayout containerContentSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (containerContentSkeleton == null) {
        break missingId;
      }

      id = R.id.containerEventSkeleton;
      LinearLayout containerEventSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (containerEventSkeleton == null) {
        break missingId;
      }

      // The root view itself is used as shimmerViewContainer, so both fields hold the same view.
      // The cast requires the layout's root to be a ShimmerFrameLayout, or a ClassCastException is
      // thrown.
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;

      return new LayoutShimmerSkeletonBinding((ShimmerFrameLayout) rootView,
          containerCategorySkeleton, containerChannelSkeleton, containerContentSkeleton,
          containerEventSkeleton, shimmerViewContainer);
    }
    // This point is reached only through a break. The lookup order (category, channel, content,
    // event) decides which view is reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
