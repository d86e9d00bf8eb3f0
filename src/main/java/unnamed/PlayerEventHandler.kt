/*
 * Handles the user picking another channel (branch 0) or another event (any other branch) in the
 * player activity. Both paths do nothing when the pick matches what is already selected. Otherwise
 * they update the activity's selection and adapters and then release and restart playback.
 * Switching events also selects the first channel whose type is not "2", scrolls the other-matches
 * list to the top, and may open an ad link.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.renmerio.app.data.model.Channel
import com.renmerio.app.data.model.Event
import com.renmerio.app.ui.PlayerActivity
import com.renmerio.app.util.AdManager

class PlayerEventHandler(
    private val activity: PlayerActivity,
    private val branch: Int
) : Function1<Any?, Any> {

    override fun invoke(item: Any?): Any = when (branch) {
        0 -> {
            val channel = item as Channel
            // Channels are compared by link, so a different Channel object with the same link does
            // not restart playback.
            if (channel.link != activity.currentChannel.link) {
                activity.currentChannel = channel
                val adapter = activity.serverPillAdapter
                if (adapter != null) {
                    adapter.updateCurrentChannel(channel.link)
                }
                activity.releasePlayer()
                activity.startPlayback()
            }
            Unit
        }
        else -> {
            val event = item as Event
            if (event.id != activity.event.id) {
                // Type "2" channels are excluded here and in the pill list. If every channel is
                // type "2", the event switch is ignored entirely.
                val firstChannel = event.channelsData.firstOrNull { it.type != "2" }
                if (firstChannel != null) {
                    // Set before setupVoting and the adapter updates, which read activity.event.
                    activity.event = event
                    activity.currentChannel = firstChannel
                    activity.setupVoting()
                    val adapter = activity.serverPillAdapter
                    if (adapter != null) {
                        adapter.updateChannels(activity.event.channelsData.filter { it.type != "2" }, activity.currentChannel.link)
                    }
                    val eventsAdapter = activity.eventsAdapter
                    if (eventsAdapter != null) {
                        eventsAdapter.updateEvents(activity.otherEvents, activity, activity.event.id)
                    }
                    activity.releasePlayer()
                    activity.startPlayback()
                    activity.binding.rvOtherMatches.scrollToPosition(0)

                    // Open the ad link, if there is one
                    val url = AdManager.getAdLinkIfShouldShow(activity)
                    if (url != null) {
                        // Picture-in-picture is entered only on API 26 (O) and up; older versions
                        // open the link without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            activity.enterPip()
                        }
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            ToastHelper.show(activity, Toast.LENGTH_SHORT, "Could not open ad link")
                        }
                    }
                }
            }
            Unit
        }
    }
}
