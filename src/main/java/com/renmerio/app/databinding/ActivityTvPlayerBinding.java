/*
 * Keeps typed references to the ten views of R.layout.activity_tv_player, so callers reach the
 * player, overlays and text fields without their own id lookups. Either inflate the layout with
 * inflate, which passes the new tree to bind, or call bind on a tree already inflated from it.
 * bind finds each child by id in a fixed order and builds the binding only when all ten are
 * present under a ConstraintLayout root. The fields are final, so one binding stays tied to one
 * view tree.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.google.android.material.button.MaterialButton;

import unnamed.ExceptionThrowers;

public final class ActivityTvPlayerBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnRetry;

  public final ProgressBar bufferingIndicator;

  public final LinearLayout channelInfoContainer;

  public final LinearLayout errorOverlay;

  public final PlayerView playerView;

  public final RecyclerView rvSuggestedChannels;

  public final TextView tvErrorMessage;

  public final TextView tvSuggestionsHeader;

  public final TextView tvTvChannelGroup;

  public final TextView tvTvChannelName;

  /**
   * Private, so bind is the only way in, and every field is non-null once construction succeeds.
   */
  private ActivityTvPlayerBinding(ConstraintLayout rootView,
      MaterialButton btnRetry, ProgressBar bufferingIndicator,
      LinearLayout channelInfoContainer, LinearLayout errorOverlay,
      PlayerView playerView, RecyclerView rvSuggestedChannels,
      TextView tvErrorMessage, TextView tvSuggestionsHeader,
      TextView tvTvChannelGroup, TextView tvTvChannelName) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.bufferingIndicator = bufferingIndicator;
    this.channelInfoContainer = channelInfoContainer;
    this.errorOverlay = errorOverlay;
    this.playerView = playerView;
    this.rvSuggestedChannels = rvSuggestedChannels;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSuggestionsHeader = tvSuggestionsHeader;
    this.tvTvChannelGroup = tvTvChannelGroup;
    this.tvTvChannelName = tvTvChannelName;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  public static ActivityTvPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTvPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params during inflation
    // and the addView below does the attaching. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tv_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTvPlayerBinding bind(View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // view not found, and views later in the order are never looked up. For example, with btnRetry
    // present and bufferingIndicator absent, control leaves the block holding
    // R.id.bufferingIndicator.
    missingId: {
      id = R.id.btnRetry;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.bufferingIndicator;
      ProgressBar bufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferingIndicator == null) {
        break missingId;
      }

      id = R.id.channelInfoContainer;
      LinearLayout channelInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoContainer == null) {
        break missingId;
      }

      id = R.id.errorOverlay;
      LinearLayout errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvSuggestedChannels;
      RecyclerView rvSuggestedChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedChannels == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSuggestionsHeader;
      TextView tvSuggestionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionsHeader == null) {
        break missingId;
      }

      id = R.id.tvTvChannelGroup;
      TextView tvTvChannelGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTvChannelGroup == null) {
        break missingId;
      }

      id = R.id.tvTvChannelName;
      TextView tvTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvTvChannelName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here even though every child was found.
      return new ActivityTvPlayerBinding((ConstraintLayout) rootView, btnRetry,
          bufferingIndicator, channelInfoContainer, errorOverlay, playerView, rvSuggestedChannels,
          tvErrorMessage, tvSuggestionsHeader, tvTvChannelGroup, tvTvChannelName);
    }
    // getResourceName returns the package:type/entry form, so the bufferingIndicator case yields a
    // message ending in id/bufferingIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
