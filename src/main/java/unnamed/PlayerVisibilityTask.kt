/*
 * Runnable that switches panels on the player screen through the activity's binding. Mode 0 hides
 * the other-matches list and voting card and passes false to updateFabVisibility. Any other mode
 * swaps live chat out for those panels.
 */
package unnamed

import android.view.View
import com.renmerio.app.ui.PlayerActivity

class PlayerVisibilityTask(
    private val activity: PlayerActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.binding.rvOtherMatches.visibility = View.GONE
                activity.binding.cvVoting.visibility = View.GONE
                activity.updateFabVisibility(false)
            }

            else -> {
                activity.binding.llLiveChatContainer.visibility = View.GONE
                activity.binding.rvOtherMatches.visibility = View.VISIBLE
                // The voting card and FAB follow the activity's state at the moment the task runs,
                // not when it was created.
                activity.binding.cvVoting.visibility = if (activity.isVotingActive()) View.VISIBLE else View.GONE
                activity.updateFabVisibility(activity.event.eventInfo.isCurrentlyLive())
            }
        }
    }
}
