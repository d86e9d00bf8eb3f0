/*
 * Holds typed references to the views of the activity_notification layout, whose root is a
 * DrawerLayout. Both inflate overloads end in bind, and bind can also be given a root inflated
 * elsewhere. It looks up each required child by resource id in a fixed order and stops at the
 * first one that is absent. On success the private constructor stores every view, so all fields
 * are non-null and final; on failure the absent id's resource name goes into the error message.
 * The drawerLayout field and getRoot refer to the same DrawerLayout.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import unnamed.ExceptionThrowers;

/**
 * The fields, the constructor parameters and the lookups in bind all follow the alphabetical order
 * of the ids, so the first absent id in that order is the one reported.
 */
public final class ActivityNotificationBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnMarkAllRead;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final MaterialButton btnNavCopyright;

  @NonNull
  public final MaterialButton btnNavExit;

  @NonNull
  public final MaterialButton btnNavFacebook;

  @NonNull
  public final MaterialButton btnNavMail;

  @NonNull
  public final MaterialButton btnNavTelegram;

  @NonNull
  public final MaterialButton btnNavWebsite;

  @NonNull
  public final MaterialButton btnNavWhatsapp;

  /**
   * Filled by casting the root rather than by an id lookup, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after it has checked every looked-up view for null; the constructor
   * itself checks nothing.
   */
  private ActivityNotificationBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton btnMarkAllRead, @NonNull ImageButton btnMenu,
      @NonNull MaterialButton btnNavCopyright, @NonNull MaterialButton btnNavExit,
      @NonNull MaterialButton btnNavFacebook, @NonNull MaterialButton btnNavMail,
      @NonNull MaterialButton btnNavTelegram, @NonNull MaterialButton btnNavWebsite,
      @NonNull MaterialButton btnNavWhatsapp, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout emptyState, @NonNull NavigationView navigationView,
      @NonNull RecyclerView rvNotifications, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnMarkAllRead = btnMarkAllRead;
    this.btnMenu = btnMenu;
    this.btnNavCopyright = btnNavCopyright;
    this.btnNavExit = btnNavExit;
    this.btnNavFacebook = btnNavFacebook;
    this.btnNavMail = btnNavMail;
    this.btnNavTelegram = btnNavTelegram;
    this.btnNavWebsite = btnNavWebsite;
    this.btnNavWhatsapp = btnNavWhatsapp;
    this.drawerLayout = drawerLayout;
    this.emptyState = emptyState;
    this.navigationView = navigationView;
    this.rvNotifications = rvNotifications;
    this.toolbar = toolbar;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no parent-derived LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // and that root is what bind must receive; when attaching is asked for, it is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // came back null.
    int id;
    // Any null lookup jumps past this block to the error path. The block's last statement returns,
    // so the error path runs only after a break.
    missingId: {
      // Each id is set before its lookup. For example, if btnMenu and toolbar are both absent, the
      // break happens at btnMenu and only btnMenu is named.
      id = R.id.btnMarkAllRead;
      ImageButton btnMarkAllRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAllRead == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNavCopyright;
      MaterialButton btnNavCopyright = ViewBindings.findChildViewById(rootView, id);
      if (btnNavCopyright == null) {
        break missingId;
      }

      id = R.id.btnNavExit;
      MaterialButton btnNavExit = ViewBindings.findChildViewById(rootView, id);
      if (btnNavExit == null) {
        break missingId;
      }

      id = R.id.btnNavFacebook;
      MaterialButton btnNavFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnNavFacebook == null) {
        break missingId;
      }

      id = R.id.btnNavMail;
      MaterialButton btnNavMail = ViewBindings.findChildViewById(rootView, id);
      if (btnNavMail == null) {
        break missingId;
      }

      id = R.id.btnNavTelegram;
      MaterialButton btnNavTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnNavTelegram == null) {
        break missingId;
      }

      id = R.id.btnNavWebsite;
      MaterialButton btnNavWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnNavWebsite == null) {
        break missingId;
      }

      id = R.id.btnNavWhatsapp;
      MaterialButton btnNavWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnNavWhatsapp == null) {
        break missingId;
      }

      // This cast runs only after the nine button lookups above succeed, and it throws
      // ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as drawerLayout.
      return new ActivityNotificationBinding((DrawerLayout) rootView, btnMarkAllRead, btnMenu,
          btnNavCopyright, btnNavExit, btnNavFacebook, btnNavMail, btnNavTelegram, btnNavWebsite,
          btnNavWhatsapp, drawerLayout, emptyState, navigationView, rvNotifications, toolbar);
    }
    // getResourceName returns the package:type/entry form, so an absent btnMenu gives a message
    // ending in :id/btnMenu.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally, in which case bind yields null.
    return null;
  }
}
