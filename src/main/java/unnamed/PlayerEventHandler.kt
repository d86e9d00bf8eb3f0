package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.renmerio.app.data.model.Channel
import com.renmerio.app.data.model.Event
import com.renmerio.app.ui.PlayerActivity
import com.renmerio.app.util.AdManager

/**
 * Branch 0 handles a channel pick; any other branch handles an event pick.
 */
class PlayerEventHandler(
    private val activity: PlayerActivity,
    private val branch: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any = when (branch) {
        0 -> {
            val channel = p1 as Channel
            val act = activity
            // Picking the channel already playing does nothing, so playback is not restarted.
            if (channel.link != act.currentChannel.link) {
                act.currentChannel = channel
                val adapter = act.serverPillAdapter
                if (adapter != null) {
                    adapter.updateCurrentChannel(channel.link)
                }
                // The old player is released before the new one starts.
                act.releasePlayer()
                act.startPlayback()
            }
            Unit
        }
        else -> {
            val event = p1 as Event
            val act = activity
            if (event.id != act.event.id) {
                // Channels of type "2" are skipped. If none remain, the event is not switched at
                // all.
                val ch = event.channelsData.firstOrNull { it.type != "2" }
                if (ch != null) {
                    // Set before setupVoting and the adapter updates, which read act.event.
                    act.event = event
                    act.currentChannel = ch
                    act.setupVoting()
                    val adapter = act.serverPillAdapter
                    if (adapter != null) {
                        adapter.updateChannels(act.event.channelsData.filter { it.type != "2" }, act.currentChannel.link)
                    }
                    val adapter2 = act.eventsAdapter
                    if (adapter2 != null) {
                        adapter2.updateEvents(act.otherEvents, act, act.event.id)
                    }
                    act.releasePlayer()
                    act.startPlayback()
                    act.binding.rvOtherMatches.scrollToPosition(0)

                    // Open the ad link, if there is one
                    val url = AdManager.getAdLinkIfShouldShow(act)
                    if (url != null) {
                        // Picture-in-picture is entered only on API 26 and above.
                        if (Build.VERSION.SDK_INT >= 26) {
                            act.enterPip()
                        }
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            act.startActivity(intent)
                        } catch (e: Exception) {
                            ToastHelper.show(act, 0, "Could not open ad link")
                        }
                    }
                }
            }
            Unit
        }
    }
}
