package unnamed

import com.renmerio.app.ui.TvPlayerActivity

/**
 * No-argument function object bound to a TvPlayerActivity; [kind] selects whether it reads
 * player state, reads the player view size or hides the player controls.
 */
class TvPlayerThunk(
    val activity: TvPlayerActivity,
    val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0 to 3 only read values; every other kind hides the controls and returns whatever
     * hideController returns.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.player
        1 -> activity.isFullscreen
        2 -> activity.binding.playerView.width
        3 -> activity.binding.playerView.height
        else -> activity.binding.playerView.hideController()
    }
}
