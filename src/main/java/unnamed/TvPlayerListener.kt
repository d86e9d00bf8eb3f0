/*
 * Passes Media3 player events to the TV player activity. Buffering and end states show or hide the
 * buffering indicator, readiness and track changes refresh the quality label, play-state changes
 * swap the mid play/pause icon, and errors are shown through ErrorHandler's friendly message.
 */
package unnamed

import android.widget.ImageButton
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import com.renmerio.app.R
import com.renmerio.app.ui.TvPlayerActivity
import com.renmerio.app.util.ErrorHandler

/**
 * Player event listener.
 */
class TvPlayerListener(val activity: TvPlayerActivity) : Player.Listener {

    /**
     * STATE_IDLE is not handled, so the buffering indicator keeps whatever state it had last.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> activity.setBufferingVisible(true)
            Player.STATE_READY -> {
                activity.setBufferingVisible(false)
                activity.updateQualityLabel()
            }
            Player.STATE_ENDED -> activity.setBufferingVisible(false)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // If the player view has no such button, the safe call skips the icon update.
        activity.binding.playerView.findViewById<ImageButton>(R.id.btnMidPlayPause)
            ?.setImageResource(if (isPlaying) R.drawable.ic_pause_white else R.drawable.ic_play_white)
    }

    override fun onPlayerError(error: PlaybackException) {
        activity.showError(ErrorHandler.getFriendlyMessage(error))
    }

    override fun onTracksChanged(tracks: Tracks) {
        activity.updateQualityLabel()
    }
}
