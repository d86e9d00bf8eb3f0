/*
 * One click listener serves several buttons, and the integer action given at construction picks
 * the branch. Action 0 sends a chat message, 1 and 2 cast a vote for "team_a" or "team_b", and 3
 * cycles the video resize mode on PlayerActivity. Any other value cycles the resize mode on
 * TvPlayerActivity instead. Each branch casts host to the activity type it needs, so the action
 * must match the host's class or the cast throws ClassCastException. Chat and vote state are read
 * from the "chat_vote_prefs" preferences, and network posts run on Dispatchers.IO.
 */
package com.renmerio.app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.AspectRatioFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ToastHelper

class PlayerClickListener(
    private val host: AppCompatActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { val activity = host as PlayerActivity
                val prefs = activity.getSharedPreferences("chat_vote_prefs", Context.MODE_PRIVATE)
                val text = activity.binding.etMessageInput.text.toString().trim()
                val username = prefs.getString("chat_username", "") ?: ""
                // Nothing happens when the trimmed text is empty or no chat username has been
                // saved.
                if (text.isNotEmpty() && username.isNotEmpty()) {
                    // The banned-word check sees the full trimmed text, before it is cut to 150
                    // characters.
                    if (PlayerActivity.containsBannedWord(text)) {
                        ToastHelper.show(activity, Toast.LENGTH_SHORT, "Links and offensive content are not allowed.")
                    } else {
                        // The field is cleared and the keyboard hidden on the main thread before
                        // the post is launched, so the screen reacts at once.
                        activity.binding.etMessageInput.text.clear()
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(activity.binding.etMessageInput.windowToken, 0)
                        // The message is capped at 150 characters. For example, a 200-character
                        // message sends only its first 150.
                        val safeText = text.take(150)
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.postChatMessage(username, safeText)
                        }
                    }
                }
            }
            1 -> { val activity = host as PlayerActivity
                val prefs = activity.getSharedPreferences("chat_vote_prefs", Context.MODE_PRIVATE)
                // Only the presence of the "vote_" key for this event's id is checked, not its
                // value.
                if (prefs.contains("vote_${activity.event.id}")) {
                    ToastHelper.show(activity, Toast.LENGTH_SHORT, "You have already voted!")
                } else {
                    // Action 1 votes "team_a", and action 2 below is the same except that it votes
                    // "team_b".
                    activity.lifecycleScope.launch(Dispatchers.IO) { activity.postVote("team_a") }
                }
            }
            2 -> { val activity = host as PlayerActivity
                val prefs = activity.getSharedPreferences("chat_vote_prefs", Context.MODE_PRIVATE)
                if (prefs.contains("vote_${activity.event.id}")) {
                    ToastHelper.show(activity, Toast.LENGTH_SHORT, "You have already voted!")
                } else {
                    activity.lifecycleScope.launch(Dispatchers.IO) { activity.postVote("team_b") }
                }
            }
            3 -> { val activity = host as PlayerActivity
                val state = activity.gestureState
                // Fit -> Stretch -> Zoom -> 16:9 -> Fit
                val (mode, name) = when (activity.binding.playerView.resizeMode) {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT -> AspectRatioFrameLayout.RESIZE_MODE_FILL to "Stretch"
                    AspectRatioFrameLayout.RESIZE_MODE_FILL -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM to "Zoom"
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH to "16:9"
                    else -> AspectRatioFrameLayout.RESIZE_MODE_FIT to "Fit"
                }
                activity.binding.playerView.resizeMode = mode
                state.overlayText.value = "Aspect Ratio: $name"
                state.overlayVisible.value = true
                // The earlier hide job is cancelled so the overlay stays up for the full
                // OVERLAY_LINGER_MS after the latest tap. With two quick taps, it hides that long
                // after the second tap.
                activity.aspectRatioJob?.cancel()
                activity.aspectRatioJob = activity.lifecycleScope.launch { delay(CricMaxConfig.UI.OVERLAY_LINGER_MS); state.overlayVisible.value = false }
            }
            else -> { val activity = host as TvPlayerActivity
                val state = activity.uiState
                // Fit -> Stretch -> Zoom -> 16:9 -> Fit
                val (mode, name) = when (activity.binding.playerView.resizeMode) {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT -> AspectRatioFrameLayout.RESIZE_MODE_FILL to "Stretch"
                    AspectRatioFrameLayout.RESIZE_MODE_FILL -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM to "Zoom"
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH to "16:9"
                    else -> AspectRatioFrameLayout.RESIZE_MODE_FIT to "Fit"
                }
                activity.binding.playerView.resizeMode = mode
                state.overlayText.value = "Aspect Ratio: $name"
                state.overlayVisible.value = true
                activity.aspectRatioJob?.cancel()
                activity.aspectRatioJob = activity.lifecycleScope.launch { delay(CricMaxConfig.UI.OVERLAY_LINGER_MS); state.overlayVisible.value = false }
            }
        }
    }
}
