/*
 * Holds typed references to the views of the activity_player layout, whose root is a
 * ConstraintLayout. These include a media player view, three RecyclerViews, two ComposeViews,
 * progress and text views, and assorted buttons and containers. Both inflate overloads pass the
 * inflated root to bind, which resolves every required child by id in a fixed order, aborts at the
 * first one missing and reports that id by resource name. The private constructor only stores what
 * bind found, so each instance has all fields non-null and never changes them. rootLayout is not
 * looked up: it is the root cast, so it and getRoot return one object.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import unnamed.ExceptionThrowers;

/**
 * The fields, the constructor parameters and the lookups in bind all follow the alphabetical order
 * of the ids. rootLayout sits in its alphabetical slot even though it is not looked up.
 */
public final class ActivityPlayerBinding {
  /**
   * Same object as rootLayout; bind passes the cast root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout, not a Button, so callers get layout methods here and any click
   * handling goes through the View API.
   */
  @NonNull
  public final LinearLayout btnChatJoin;

  @NonNull
  public final ImageButton btnCloseChat;

  @NonNull
  public final ImageButton btnLikeTeamA;

  @NonNull
  public final ImageButton btnLikeTeamB;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnSendMessage;

  @NonNull
  public final ProgressBar bufferingIndicator;

  @NonNull
  public final CardView cardPinnedMessage;

  /**
   * A ComposeView shows nothing until setContent is called on it; the binding only locates it. The
   * same holds for composeVotingBackground.
   */
  @NonNull
  public final ComposeView composeChatBackground;

  @NonNull
  public final ComposeView composeVotingBackground;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final CardView cvVoting;

  @NonNull
  public final LinearLayout errorOverlay;

  @NonNull
  public final EditText etMessageInput;

  @NonNull
  public final ExtendedFloatingActionButton fabChat;

  @NonNull
  public final ImageView ivChatJoinIcon;

  @NonNull
  public final ImageView ivVoteTeamA;

  @NonNull
  public final ImageView ivVoteTeamB;

  @NonNull
  public final LinearLayout llChatInputArea;

  /**
   * Unlike the other ll-prefixed fields, this one is a FrameLayout, so LinearLayout-specific calls
   * do not apply to it.
   */
  @NonNull
  public final FrameLayout llLiveChatContainer;

  @NonNull
  public final LinearLayout llTeamA;

  @NonNull
  public final LinearLayout llTeamB;

  @NonNull
  public final LinearLayout llVotingContainer;

  /**
   * A plain ProgressBar; bind sets neither its range nor its value.
   */
  @NonNull
  public final ProgressBar pbVotePercent;

  /**
   * A Media3 PlayerView, which renders nothing until a Player is set on it.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Not looked up by id: it is the root itself, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvChatMessages;

  @NonNull
  public final RecyclerView rvOtherMatches;

  /**
   * Like rvChatMessages and rvOtherMatches, this RecyclerView shows no items until an adapter is
   * set; bind attaches none.
   */
  @NonNull
  public final RecyclerView rvServersPills;

  @NonNull
  public final LinearLayout serverSelectionContainer;

  @NonNull
  public final TextView tvChatRoomHeader;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvPercentTeamA;

  @NonNull
  public final TextView tvPercentTeamB;

  @NonNull
  public final TextView tvPinnedMessage;

  @NonNull
  public final TextView tvPinnedUser;

  @NonNull
  public final TextView tvTotalVotes;

  /**
   * Stores the 36 looked-up children and the root, which is passed twice, without any checks. bind
   * is its only caller and has already rejected nulls.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnChatJoin, @NonNull ImageButton btnCloseChat,
      @NonNull ImageButton btnLikeTeamA, @NonNull ImageButton btnLikeTeamB,
      @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnSendMessage,
      @NonNull ProgressBar bufferingIndicator, @NonNull CardView cardPinnedMessage,
      @NonNull ComposeView composeChatBackground, @NonNull ComposeView composeVotingBackground,
      @NonNull LinearLayout contentArea, @NonNull CardView cvVoting,
      @NonNull LinearLayout errorOverlay, @NonNull EditText etMessageInput,
      @NonNull ExtendedFloatingActionButton fabChat, @NonNull ImageView ivChatJoinIcon,
      @NonNull ImageView ivVoteTeamA, @NonNull ImageView ivVoteTeamB,
      @NonNull LinearLayout llChatInputArea, @NonNull FrameLayout llLiveChatContainer,
      @NonNull LinearLayout llTeamA, @NonNull LinearLayout llTeamB,
      @NonNull LinearLayout llVotingContainer, @NonNull ProgressBar pbVotePercent,
      @NonNull PlayerView playerView, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvChatMessages, @NonNull RecyclerView rvOtherMatches,
      @NonNull RecyclerView rvServersPills, @NonNull LinearLayout serverSelectionContainer,
      @NonNull TextView tvChatRoomHeader, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvPercentTeamA, @NonNull TextView tvPercentTeamB,
      @NonNull TextView tvPinnedMessage, @NonNull TextView tvPinnedUser,
      @NonNull TextView tvTotalVotes) {
    this.rootView = rootView;
    this.btnChatJoin = btnChatJoin;
    this.btnCloseChat = btnCloseChat;
    this.btnLikeTeamA = btnLikeTeamA;
    this.btnLikeTeamB = btnLikeTeamB;
    this.btnRetry = btnRetry;
    this.btnSendMessage = btnSendMessage;
    this.bufferingIndicator = bufferingIndicator;
    this.cardPinnedMessage = cardPinnedMessage;
    this.composeChatBackground = composeChatBackground;
    this.composeVotingBackground = composeVotingBackground;
    this.contentArea = contentArea;
    this.cvVoting = cvVoting;
    this.errorOverlay = errorOverlay;
    this.etMessageInput = etMessageInput;
    this.fabChat = fabChat;
    this.ivChatJoinIcon = ivChatJoinIcon;
    this.ivVoteTeamA = ivVoteTeamA;
    this.ivVoteTeamB = ivVoteTeamB;
    this.llChatInputArea = llChatInputArea;
    this.llLiveChatContainer = llLiveChatContainer;
    this.llTeamA = llTeamA;
    this.llTeamB = llTeamB;
    this.llVotingContainer = llVotingContainer;
    this.pbVotePercent = pbVotePercent;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
    this.rvChatMessages = rvChatMessages;
    this.rvOtherMatches = rvOtherMatches;
    this.rvServersPills = rvServersPills;
    this.serverSelectionContainer = serverSelectionContainer;
    this.tvChatRoomHeader = tvChatRoomHeader;
    this.tvErrorMessage = tvErrorMessage;
    this.tvPercentTeamA = tvPercentTeamA;
    this.tvPercentTeamB = tvPercentTeamB;
    this.tvPinnedMessage = tvPinnedMessage;
    this.tvPinnedUser = tvPinnedUser;
    this.tvTotalVotes = tvTotalVotes;
  }

  /**
   * Returns the ConstraintLayout root fixed at construction; every call yields the same instance.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. With true it would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // Passing true requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    // Any null lookup jumps past the block to the error path. The block's last statement returns,
    // so the error path runs only after a break.
    missingId: {
      // Each id is stored before its lookup. For example, if only errorOverlay is absent, the
      // twelve earlier lookups succeed and the break happens with id set to R.id.errorOverlay;
      // none of the later ids are tried.
      id = R.id.btnChatJoin;
      // findChildViewById is generic, so a view of another class under this id fails the
      // assignment with ClassCastException instead of reaching the null check.
      LinearLayout btnChatJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnChatJoin == null) {
        break missingId;
      }

      id = R.id.btnCloseChat;
      ImageButton btnCloseChat = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseChat == null) {
        break missingId;
      }

      id = R.id.btnLikeTeamA;
      ImageButton btnLikeTeamA = ViewBindings.findChildViewById(rootView, id);
      if (btnLikeTeamA == null) {
        break missingId;
      }

      id = R.id.btnLikeTeamB;
      ImageButton btnLikeTeamB = ViewBindings.findChildViewById(rootView, id);
      if (btnLikeTeamB == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      MaterialButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.bufferingIndicator;
      ProgressBar bufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferingIndicator == null) {
        break missingId;
      }

      id = R.id.cardPinnedMessage;
      CardView cardPinnedMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardPinnedMessage == null) {
        break missingId;
      }

      id = R.id.composeChatBackground;
      ComposeView composeChatBackground = ViewBindings.findChildViewById(rootView, id);
      if (composeChatBackground == null) {
        break missingId;
      }

      id = R.id.composeVotingBackground;
      ComposeView composeVotingBackground = ViewBindings.findChildViewById(rootView, id);
      if (composeVotingBackground == null) {
        break missingId;
      }

      id = R.id.contentArea;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.cvVoting;
      CardView cvVoting = ViewBindings.findChildViewById(rootView, id);
      if (cvVoting == null) {
        break missingId;
      }

      id = R.id.errorOverlay;
      LinearLayout errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.etMessageInput;
      EditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = R.id.fabChat;
      ExtendedFloatingActionButton fabChat =
          ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.ivChatJoinIcon;
      ImageView ivChatJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatJoinIcon == null) {
        break missingId;
      }

      id = R.id.ivVoteTeamA;
      ImageView ivVoteTeamA = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteTeamA == null) {
        break missingId;
      }

      id = R.id.ivVoteTeamB;
      ImageView ivVoteTeamB = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteTeamB == null) {
        break missingId;
      }

      id = R.id.llChatInputArea;
      LinearLayout llChatInputArea = ViewBindings.findChildViewById(rootView, id);
      if (llChatInputArea == null) {
        break missingId;
      }

      id = R.id.llLiveChatContainer;
      // The lookup must yield a FrameLayout; a LinearLayout under this id would fail the
      // assignment with ClassCastException.
      FrameLayout llLiveChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveChatContainer == null) {
        break missingId;
      }

      id = R.id.llTeamA;
      LinearLayout llTeamA = ViewBindings.findChildViewById(rootView, id);
      if (llTeamA == null) {
        break missingId;
      }

      id = R.id.llTeamB;
      LinearLayout llTeamB = ViewBindings.findChildViewById(rootView, id);
      if (llTeamB == null) {
        break missingId;
      }

      id = R.id.llVotingContainer;
      LinearLayout llVotingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVotingContainer == null) {
        break missingId;
      }

      id = R.id.pbVotePercent;
      ProgressBar pbVotePercent = ViewBindings.findChildViewById(rootView, id);
      if (pbVotePercent == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it is cast rather than searched for. The cast runs only
      // after the 25 lookups above succeed, and it throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume here and continue through tvTotalVotes, the last of the 36.
      id = R.id.rvChatMessages;
      RecyclerView rvChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessages == null) {
        break missingId;
      }

      id = R.id.rvOtherMatches;
      RecyclerView rvOtherMatches = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherMatches == null) {
        break missingId;
      }

      id = R.id.rvServersPills;
      RecyclerView rvServersPills = ViewBindings.findChildViewById(rootView, id);
      if (rvServersPills == null) {
        break missingId;
      }

      id = R.id.serverSelectionContainer;
      LinearLayout serverSelectionContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (serverSelectionContainer == null) {
        break missingId;
      }

      id = R.id.tvChatRoomHeader;
      TextView tvChatRoomHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomHeader == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvPercentTeamA;
      TextView tvPercentTeamA = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentTeamA == null) {
        break missingId;
      }

      id = R.id.tvPercentTeamB;
      TextView tvPercentTeamB = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentTeamB == null) {
        break missingId;
      }

      id = R.id.tvPinnedMessage;
      TextView tvPinnedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPinnedMessage == null) {
        break missingId;
      }

      id = R.id.tvPinnedUser;
      TextView tvPinnedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvPinnedUser == null) {
        break missingId;
      }

      // If this final lookup succeeds, every required view is present and the constructor below
      // runs.
      id = R.id.tvTotalVotes;
      TextView tvTotalVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVotes == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout, so those two fields
      // share one object.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, btnChatJoin, btnCloseChat,
          btnLikeTeamA, btnLikeTeamB, btnRetry, btnSendMessage, bufferingIndicator,
          cardPinnedMessage, composeChatBackground, composeVotingBackground, contentArea, cvVoting,
          errorOverlay, etMessageInput, fabChat, ivChatJoinIcon, ivVoteTeamA, ivVoteTeamB,
          llChatInputArea, llLiveChatContainer, llTeamA, llTeamB, llVotingContainer, pbVotePercent,
          playerView, rootLayout, rvChatMessages, rvOtherMatches, rvServersPills,
          serverSelectionContainer, tvChatRoomHeader, tvErrorMessage, tvPercentTeamA,
          tvPercentTeamB, tvPinnedMessage, tvPinnedUser, tvTotalVotes);
    }
    // getResourceName gives the package:type/entry form, so the missing errorOverlay from the
    // example above produces a message ending in :id/errorOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    // Hands the message naming the absent view to ExceptionThrowers.throwNullPointerException.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if that call returns normally, in which case bind yields null.
    return null;
  }
}
