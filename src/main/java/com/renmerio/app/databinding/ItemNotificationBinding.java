/*
 * View binding for the notification row layout: inflate builds the row, and bind looks up each
 * child by id and wraps them. bind checks the children in a fixed order, stops at the first one
 * that is absent and reports that view's resource name.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.google.android.material.card.MaterialCardView;

import unnamed.ExceptionThrowers;

/**
 * Holds the views of one notification row, whose root is the MaterialCardView cardNotification.
 */
public final class ItemNotificationBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as the root view: bind casts the root into this field as well.
   */
  @NonNull
  public final MaterialCardView cardNotification;

  @NonNull
  public final ImageView ivNotificationImage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View unreadIndicator;

  private ItemNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardNotification, @NonNull ImageView ivNotificationImage,
      @NonNull TextView tvMessage, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View unreadIndicator) {
    this.rootView = rootView;
    this.cardNotification = cardNotification;
    this.ivNotificationImage = ivNotificationImage;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.unreadIndicator = unreadIndicator;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so root is always
    // the row itself and never the parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each failed lookup breaks out while id still holds the missing view's id,
    // and the code after the block reports that id.
    missingId: {
      // No lookup: the root itself is the card.
      MaterialCardView cardNotification = (MaterialCardView) rootView;

      id = R.id.ivNotificationImage;
      // Looks among the root's children; a null result means the inflated layout has no view with
      // this id.
      ImageView ivNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationImage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      // Every child was found. The root is passed twice, once as rootView and once as
      // cardNotification.
      return new ItemNotificationBinding((MaterialCardView) rootView, cardNotification,
          ivNotificationImage, tvMessage, tvTime, tvTitle, unreadIndicator);
    }
    // Turns the id of the first missing view into its resource name for the message; for example,
    // if only the tvTime lookup failed, the message names tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
