/*
 * Opens PlayerActivity with the extras MainActivity sends and checks the loaded stream, the server
 * pills, the other-matches list, swipe volume, live chat, voting and the playback error overlay
 * against the StandIn server. open resolves the API, fetches the events into EventCache, pauses
 * frames and sets the animator scale to zero, then builds the activity through a controller that
 * close tears down after every test. Chat and vote tests afterwards read the server's own
 * endpoints to confirm what reached it.
 */
package com.renmerio.app

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.media3.common.Player
import com.renmerio.app.data.model.Channel
import com.renmerio.app.data.model.Event
import com.renmerio.app.data.network.RetrofitClient
import com.renmerio.app.data.repository.EventCache
import com.renmerio.app.data.repository.EventsRepository
import com.renmerio.app.ui.PlayerActivity
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * Kept so close can end the activity's lifecycle; it stays null when a test fails before the
     * activity is built.
     */
    private var controller: ActivityController<PlayerActivity>? = null

    /** Opens the player with the intent MainActivity.openPlayer builds (the event list cached first). */
    private fun open(id: String, channel: ((Event) -> Channel)? = null): PlayerActivity {
        StandIn.base
        runBlocking { RetrofitClient.fetchAndSetApiUrl() }
        // getOrThrow fails the test right away if the fetch fails.
        val events = runBlocking { EventsRepository().getEvents() }.getOrThrow().events
        // Fills EventCache as the app does before it opens the player.
        EventCache.events = events
        val event = events.first { it.id == id }
        // The blurred backgrounds and the other matches' live bars animate forever; with animations
        // off Compose skips them, and with frames run only as the clock moves the looper can go idle.
        pauseFrames()
        // Zero animator duration scale applies to the whole emulated device, not only to this
        // activity.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("extra_event", event)
            .putExtra("extra_channel", channel?.invoke(event) ?: event.channelsData.first { it.type != "2" })
        controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        return controller!!.get()
    }

    @After
    fun close() {
        // Pause, stop and destroy in order, so nothing from this activity keeps running into the
        // next test.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Gives the string "null" when there is no player or no current item, since toString on a null
     * URI returns "null".
     */
    private fun PlayerActivity.loadedLink() = exoPlayer?.currentMediaItem?.localConfiguration?.uri.toString()

    /**
     * The server's stored chat for the match, as raw text.
     */
    private fun chatOnServer(matchId: String) = URL("${StandIn.base}/api/chat?matchId=$matchId").readText()

    @Test
    fun theChosenChannelIsWhatThePlayerLoads() {
        // Index 1 of fb-1's channels is stream2, not the default first playable one.
        val player = open("fb-1") { it.channelsData[1] }
        assertEquals("${StandIn.base}/files/stream2.mp4", player.loadedLink())
    }

    @Test
    fun aServerPillSwitchesTheChannel() {
        val player = open("fb-1")
        // Pills are bound after layout, so the second one may not exist right away.
        waitUntil { player.binding.rvServersPills.findViewHolderForAdapterPosition(1) != null }
        player.binding.rvServersPills.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { player.loadedLink() == "${StandIn.base}/files/stream2.mp4" }
        // The pill changes currentChannel, and the player loads that channel's link.
        assertEquals(player.currentChannel.link, player.loadedLink())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anotherMatchShowsBelowTheVoteAndATapPlaysIt() {
        val player = open("fb-1")
        val rows = player.binding.rvOtherMatches
        // More than one row means the second row, fb-2, is present.
        waitUntil { rows.childCount > 1 }
        // cr-2, live, is listed first but has no playable channel; fb-2 comes next.
        val row = rows.getChildAt(1)
        assertEquals(View.VISIBLE, player.binding.cvVoting.visibility)
        // getGlobalVisibleRect returns true only when part of the row is on screen, here below the
        // voting card on the shorter h891dp screen.
        assertTrue(row.getGlobalVisibleRect(Rect()))
        row.findViewById<View>(R.id.cardEvent).performClick()
        // The tap switches the match inside the same activity rather than starting a new one.
        assertEquals("fb-2", player.event.id)
        assertEquals(player.currentChannel.link, player.loadedLink())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aFavoriteTappedJustBeforeASwitchLeavesTheNewMatchesListed() {
        val player = open("fb-1")
        val rows = player.binding.rvOtherMatches
        waitUntil { rows.childCount == 3 }
        // The star's re-sort runs in the background; the switch replaces the list before it lands.
        rows.getChildAt(2).findViewById<View>(R.id.ivFavorite).performClick()
        rows.getChildAt(1).findViewById<View>(R.id.cardEvent).performClick()
        assertEquals("fb-2", player.event.id)
        val expected = player.otherEvents.map { it.title.uppercase() }.toSet()
        // The longer timeout leaves room for the star's background re-sort to land; the check
        // passes only when the rows match fb-2's otherEvents.
        waitUntil(5_000) {
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvEventName).text.toString() }.toSet() == expected
        }
    }

    @Test
    fun aRightSideSwipeRaisesTheVolume() {
        val player = open("fb-1")
        val view = player.binding.playerView
        val audio = player.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // 80% of the width falls on the right side of the screen.
        val x = player.resources.displayMetrics.widthPixels * 0.8f
        val h = player.resources.displayMetrics.heightPixels.toFloat()
        fun touch(action: Int, y: Float, time: Long) = view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))
        // Half the height up in ten steps: each step alone is under one volume unit.
        touch(MotionEvent.ACTION_DOWN, h * 0.75f, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, h * (0.75f - step * 0.05f), step * 16L)
        touch(MotionEvent.ACTION_UP, h * 0.25f, 176)
        // Five plus two: the drag adds two units only if the fractions are summed over the whole
        // drag, since each step alone is under one unit.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun aMessageTypedAfterJoiningReachesTheServerAndComesBackInTheList() {
        val player = open("fb-1")
        // The chat button asks for a name first.
        player.binding.fabChat.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etDialogUsername)!!.setText("Tester")
        dialog.findViewById<View>(R.id.btnDialogJoin)!!.performClick()
        // Joining with a name shows the chat panel.
        assertEquals(View.VISIBLE, player.binding.llLiveChatContainer.visibility)
        player.binding.etMessageInput.setText("Hello stadium")
        player.binding.btnSendMessage.performClick()
        waitUntil {
            player.binding.rvChatMessages.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.tvChatMessage)?.text == "Hello stadium"
        }
        // The server's record holds the name given on joining.
        assertTrue(chatOnServer("fb-1").contains("\"username\":\"Tester\""))
    }

    @Test
    fun anEmptyNameOrABannedWordSendsNothing() {
        val player = open("fb-1")
        player.binding.fabChat.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Joining with an empty name leaves the dialog open.
        dialog.findViewById<View>(R.id.btnDialogJoin)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
        player.binding.etMessageInput.setText("anyone here?")
        // With no saved name the send is refused and the text stays in the input.
        player.binding.btnSendMessage.performClick()
        assertEquals("anyone here?", player.binding.etMessageInput.text.toString())

        // Saving the name under chat_username counts as having joined, without going through the
        // dialog.
        player.getSharedPreferences("chat_vote_prefs", Context.MODE_PRIVATE).edit().putString("chat_username", "Tester").apply()
        player.binding.etMessageInput.setText("watch free at www.example.com")
        // A text with a web address is refused with a toast, even with a name.
        player.binding.btnSendMessage.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Links and offensive content are not allowed." }
        assertEquals("watch free at www.example.com", player.binding.etMessageInput.text.toString())
        // The server must hold neither refused message.
        assertFalse(chatOnServer("fb-1").let { "anyone here?" in it || "www.example.com" in it })
    }

    @Test
    fun aVoteIsCountedOnceAndASecondTapIsRefused() {
        val player = open("fb-1")
        player.binding.btnLikeTeamA.performClick()
        // One vote for team A makes the total 1 and team A's share 100%.
        waitUntil { player.binding.tvTotalVotes.text == "1 votes" }
        assertEquals("100%", player.binding.tvPercentTeamA.text)
        // A second vote, even for the other team, is refused.
        player.binding.btnLikeTeamB.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "You have already voted!" }
        // The server also counts only one vote.
        assertTrue(URL("${StandIn.base}/api/votes?matchId=fb-1").readText().contains("\"total\":1"))
    }

    @Test
    fun aPlaybackErrorShowsTheOverlayAndRetryRestarts() {
        // The server has no such file, so loading it fails.
        val player = open("fb-1") { it.channelsData[0].copy(link = "${StandIn.base}/files/missing.mp4") }
        waitUntil { player.binding.errorOverlay.visibility == View.VISIBLE }
        assertNotEquals("", player.binding.tvErrorMessage.text.toString())
        player.binding.btnRetry.performClick()
        assertEquals(View.GONE, player.binding.errorOverlay.visibility)
        // Retry must prepare playback again: the state leaves IDLE and the earlier error is
        // cleared.
        assertNotEquals(Player.STATE_IDLE, player.exoPlayer!!.playbackState)
        assertNull(player.exoPlayer!!.playerError)
    }
}
