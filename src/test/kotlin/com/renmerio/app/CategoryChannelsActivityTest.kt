/*
 * Starts CategoryChannelsActivity with the category_name and api_url extras and checks both
 * outcomes of loading the playlist. The first test loads sports.m3u from StandIn.base, checks the
 * title and the second row, taps that row and inspects the TvPlayerActivity intent; the second
 * uses an address nothing answers on and checks the failure state.
 */
package com.renmerio.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.data.model.M3uChannel
import com.renmerio.app.data.repository.ChannelCache
import com.renmerio.app.ui.CategoryChannelsActivity
import com.renmerio.app.ui.TvPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryChannelsActivityTest {
    /** The intent MainActivity sends for a tapped dynamic category. */
    private fun start(apiUrl: String) = Robolectric.buildActivity(
        CategoryChannelsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CategoryChannelsActivity::class.java)
            .putExtra("category_name", "Sports TV").putExtra("api_url", apiUrl)
    ).setup().get()

    @Test
    fun listsThePlaylistAndATapPlaysTheChannel() {
        val activity = start("${StandIn.base}/files/sports.m3u")
        val grid = activity.findViewById<RecyclerView>(R.id.rvCategoryChannels)!!
        // Waits for position 1 so the second playlist entry has been loaded and bound.
        waitUntil { grid.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Sports TV", activity.findViewById<TextView>(R.id.tvCategoryTitle)!!.text.toString())
        assertEquals("Sports Two", grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvChannelName)!!.text.toString())

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TvPlayerActivity::class.java.name, next.component!!.className)
        val channel = next.getSerializableExtra("extra_channel") as M3uChannel
        // The intent carries the tapped entry as a whole M3uChannel, which TvPlayerActivity casts
        // back from extra_channel.
        assertEquals(M3uChannel("Sports Two", "${StandIn.base}/files/flag-blue.png", "${StandIn.base}/files/stream2.mp4", "Sports"), channel)
        // Loading also fills ChannelCache with the full playlist, the list TvPlayerActivity shows
        // as suggestions.
        assertEquals(listOf("Sports One", "Sports Two"), ChannelCache.channels.map { it.title })
    }

    @Test
    fun anUnreachablePlaylistShowsTheFailureMessage() {
        // Port 1 on the loopback address normally has no listener, so the connection is refused at
        // once.
        val activity = start("http://127.0.0.1:1/files/sports.m3u")
        val error = activity.findViewById<TextView>(R.id.tvLoadError)!!
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("No internet connection. Please check your network and try again.", error.text.toString())
        // The loading spinner must be hidden once the error shows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressLoading)!!.visibility)
    }
}
