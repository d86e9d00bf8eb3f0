/*
 * Binds the thirteen views of R.layout.custom_player_controls: a bottom bar, image buttons, text
 * views for position and duration, and a ComposeView used as an overlay. inflate creates the tree
 * from that layout and passes it to bind. bind looks up each child by id in a fixed order and
 * builds the binding only if all are found under a ConstraintLayout root. Four of the ids come
 * from the media3 UI library's R class rather than the app's. The layout therefore has to declare
 * those library ids for binding to succeed.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;

import unnamed.ExceptionThrowers;

public final class CustomPlayerControlsBinding {
  /**
   * Root of the controls tree, returned by both getRoot and getRootView as the same object.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout bottomControls;

  public final ImageButton btnAspectRatio;

  public final ImageButton btnBack;

  public final ImageButton btnFullscreen;

  public final ImageButton btnMidPlayPause;

  public final ImageButton btnPip;

  public final TextView btnQuality;

  public final ComposeView composeGestureOverlay;

  public final TextView exoDuration;

  public final ImageButton exoFfwd;

  public final TextView exoPosition;

  public final ImageButton exoRew;

  public final TextView tvDivider;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no public field is ever
   * null.
   */
  private CustomPlayerControlsBinding(ConstraintLayout rootView,
      ConstraintLayout bottomControls, ImageButton btnAspectRatio,
      ImageButton btnBack, ImageButton btnFullscreen,
      ImageButton btnMidPlayPause, ImageButton btnPip, TextView btnQuality,
      ComposeView composeGestureOverlay, TextView exoDuration,
      ImageButton exoFfwd, TextView exoPosition, ImageButton exoRew,
      TextView tvDivider) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.btnAspectRatio = btnAspectRatio;
    this.btnBack = btnBack;
    this.btnFullscreen = btnFullscreen;
    this.btnMidPlayPause = btnMidPlayPause;
    this.btnPip = btnPip;
    this.btnQuality = btnQuality;
    this.composeGestureOverlay = composeGestureOverlay;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPosition = exoPosition;
    this.exoRew = exoRew;
    this.tvDivider = tvDivider;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Creates the tree detached, with no parent layout params applied.
   */
  public static CustomPlayerControlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomPlayerControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. Attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomPlayerControlsBinding bind(View rootView) {
    int id;
    // id is reassigned before every search, so after a break it still holds the id of the first
    // missing view. bottomControls is checked first and tvDivider last, and only the first gap is
    // reported.
    missingId: {
      id = R.id.bottomControls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.btnAspectRatio;
      ImageButton btnAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectRatio == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnMidPlayPause;
      ImageButton btnMidPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnMidPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPip;
      ImageButton btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btnQuality;
      TextView btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.composeGestureOverlay;
      // A ComposeView is looked up the same way as a classic view, so its id has to be in the XML
      // layout.
      ComposeView composeGestureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeGestureOverlay == null) {
        break missingId;
      }

      // From here to exo_rew the ids belong to androidx.media3.ui.R. A layout that names these
      // views with app ids instead fails at this lookup.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // thirteen lookups have passed.
      return new CustomPlayerControlsBinding((ConstraintLayout) rootView, bottomControls,
          btnAspectRatio, btnBack, btnFullscreen, btnMidPlayPause, btnPip, btnQuality,
          composeGestureOverlay, exoDuration, exoFfwd, exoPosition, exoRew, tvDivider);
    }
    // Turns the saved int back into a name. For example, a missing duration text gives a message
    // ending in id/exo_duration.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
