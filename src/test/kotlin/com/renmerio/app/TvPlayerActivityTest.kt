package com.renmerio.app

import android.content.Intent
import android.view.Choreographer
import android.view.View
import com.renmerio.app.data.model.M3uChannel
import com.renmerio.app.data.repository.ChannelCache
import com.renmerio.app.ui.TvPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class TvPlayerActivityTest {
    private fun channel(title: String, file: String) = M3uChannel(title, null, "${StandIn.base}/files/$file", "Sports")

    /** The intent CategoryChannelsActivity sends, after it has cached the category's channels. */
    private fun start(playing: M3uChannel, cached: List<M3uChannel>): TvPlayerActivity {
        ChannelCache.channels = cached
        // The playing mark's bars animate without end; with frames run only as the clock moves,
        // the looper can still go idle. The paused vsync goes to the first Choreographer made, so
        // the main thread's is made before ExoPlayer makes its own.
        ShadowChoreographer.setPaused(true)
        Choreographer.getInstance()
        return Robolectric.buildActivity(
            TvPlayerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TvPlayerActivity::class.java).putExtra("extra_channel", playing)
        ).setup().get()
    }

    private fun TvPlayerActivity.playingUrl() = player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun playsTheChannelAndASuggestedChannelTapSwitchesIt() {
        val one = channel("Sports One", "stream1.mp4")
        val two = channel("Sports Two", "stream2.mp4")
        val activity = start(one, listOf(one, two))
        assertEquals(one.url, activity.playingUrl())
        assertEquals("Sports One", activity.binding.tvTvChannelName.text.toString())

        val list = activity.binding.rvSuggestedChannels
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        val playingMark = { pos: Int -> list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.playingIndicator)!!.visibility }
        assertEquals(View.VISIBLE, playingMark(0))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(two.url, activity.playingUrl())
        assertEquals("Sports Two", activity.binding.tvTvChannelName.text.toString())
        waitUntil { playingMark(1) == View.VISIBLE && playingMark(0) == View.GONE }
    }

    @Test
    fun aPlaybackErrorShowsTheErrorOverlayAndRetryHidesIt() {
        val missing = channel("Gone", "missing.mp4")
        val activity = start(missing, listOf(missing))
        waitUntil { activity.binding.errorOverlay.visibility == View.VISIBLE }
        assertEquals("Something went wrong. Please check your internet or try again later.", activity.binding.tvErrorMessage.text.toString())

        activity.binding.btnRetry.performClick()
        assertEquals(View.GONE, activity.binding.errorOverlay.visibility)
        waitUntil { activity.binding.errorOverlay.visibility == View.VISIBLE }
    }
}
