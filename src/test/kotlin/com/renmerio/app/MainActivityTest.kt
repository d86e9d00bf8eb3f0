/*
 * Drives MainActivity under Robolectric against the StandIn server and checks what its page,
 * filter chips, search, error state, exit dialog and event taps show or start. Each test calls
 * startMain, which resolves the API through RetrofitClient, empties the EventsRepository cache and
 * pauses frames before building the activity, then polls until the four served events are on
 * screen. shown reads the laid-out rows of rvPageList keyed by title, and tapBottomNav clicks a
 * Compose bottom-bar item through its semantics. Tests that rewrite or delete a served file
 * restore it in a finally block, so later tests see the original data.
 */
package com.renmerio.app

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renmerio.app.data.model.Channel
import com.renmerio.app.data.model.Event
import com.renmerio.app.data.network.RetrofitClient
import com.renmerio.app.data.repository.EventsRepository
import com.renmerio.app.ui.CategoryChannelsActivity
import com.renmerio.app.ui.MainActivity
import com.renmerio.app.ui.PlayerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** MainActivity as SplashActivity leaves it: the API resolved, the events served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class MainActivityTest {
    /**
     * The four event titles in the served data, upper-cased as the rows show them; tests compare
     * the shown keys with this set whenever no filter applies.
     */
    private val allTitles = setOf("RED LIONS VS BLUE SHARKS", "GREEN HAWKS VS YELLOW BEES", "BLUE SHARKS VS GREEN HAWKS", "YELLOW BEES VS RED LIONS")

    private fun startMain(waitForEvents: Boolean = true): MainActivity {
        // Read only to run StandIn's init, which starts the server and sets the config URL
        // properties before RetrofitClient looks them up.
        StandIn.base
        // Resolves the API as the splash would, blocking, so the activity is built with the URL
        // already set.
        runBlocking { RetrofitClient.fetchAndSetApiUrl() }
        // Drops events cached by an earlier test in the same JVM, so this activity fetches from
        // the server and sees any file a test has just rewritten.
        EventsRepository.clearCache()
        // The bottom bar's live icon pulses without end; with frames run only as the clock moves,
        // the looper can still go idle.
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start, resume and making it visible.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Four is the count the served data holds; the failed-fetch test passes false and waits on
        // the error state instead.
        if (waitForEvents) waitUntil { shown(main).size == 4 }
        return main
    }

    /**
     * Can be null while the page's list is not in the current layout, which callers handle with a
     * safe call.
     */
    private fun page(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvPageList)

    /** The rows the page shows, by their event title. */
    private fun shown(main: MainActivity): Map<String, View> {
        // A change reaches the page's list over more than one layout pass.
        waitUntil { !main.window.decorView.isLayoutRequested }
        // An empty map rather than a failure lets callers keep polling on the size until the list
        // appears.
        val rv = page(main) ?: return emptyMap()
        // Only laid-out children are read, so rows scrolled off screen are missing; the tall
        // h1800dp qualifier keeps all four on screen. A row without tvEventName lands under the
        // key "null", and two rows with the same title keep only the last.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tvEventName)?.text.toString() }
    }

    /**
     * Clicks the bottom-bar item whose content description contains label, failing with a
     * null-pointer exception when no node matches.
     */
    private fun tapBottomNav(main: MainActivity, label: String) {
        // Depth-first: a node is checked before its children, and firstNotNullOfOrNull stops at
        // the first subtree that yields a match.
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true) n
            else n.children.firstNotNullOfOrNull { find(it) }
        // Assumes the first child of composeBottomNav is the Compose host view, which implements
        // ViewRootForTest and exposes the semantics tree.
        val root = (main.binding.composeBottomNav.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        find(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun liveListsTheServedEventsAndTheStatusChipsCountAndFilterThem() {
        val main = startMain()
        val b = main.binding
        assertEquals(allTitles, shown(main).keys)
        // The All count is the sum of the other three: 2 live plus 1 finished plus 1 upcoming
        // gives 4.
        assertEquals(listOf("All (4)", "Live (2)", "Finished (1)", "Upcoming (1)"),
            listOf(b.tvChipAll, b.tvChipLive, b.tvChipRecent, b.tvChipUpcoming).map { it.text.toString() })

        b.chipLive.performClick()
        assertEquals(setOf("RED LIONS VS BLUE SHARKS", "YELLOW BEES VS RED LIONS"), shown(main).keys)
        // chipRecent is the chip labelled "Finished" and leaves the one finished event.
        b.chipRecent.performClick()
        assertEquals(setOf("BLUE SHARKS VS GREEN HAWKS"), shown(main).keys)

        // Category chips: All, Cricket, Football; the counts follow the chosen category.
        b.chipAll.performClick()
        // Adapter position 1 is Cricket, after All at position 0.
        b.rvCategories.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cardCategory)!!.performClick()
        assertEquals(setOf("BLUE SHARKS VS GREEN HAWKS", "YELLOW BEES VS RED LIONS"), shown(main).keys)
        // With a category chosen, the first status chip takes the category's name and count; Live
        // then counts only the one live cricket event.
        assertEquals("Cricket (2)", b.tvChipAll.text.toString())
        assertEquals("Live (1)", b.tvChipLive.text.toString())
    }

    @Test
    fun aPullThatDropsTheSelectedCategoryMovesTheHighlightToAll() {
        val main = startMain()
        val chips = main.binding.rvCategories
        // Throws if the chip at that position has no bound view holder.
        fun chip(position: Int) = chips.findViewHolderForAdapterPosition(position)!!.itemView
        // Only the selected chip shows its name.
        fun highlighted(): List<String> {
            waitUntil { !main.window.decorView.isLayoutRequested }
            // Walks every adapter item, so each chip must be bound for this to succeed.
            return (0 until chips.adapter!!.itemCount).map { chip(it).findViewById<TextView>(R.id.tvCategoryName)!! }
                .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        }
        chip(1).findViewById<View>(R.id.cardCategory)!!.performClick()
        assertEquals(listOf("Cricket"), highlighted())

        val served = JSONObject(File(StandIn.dataDir, "events.json").readText())
        val events = served.getJSONArray("events")
        // Walks backwards so removing index i does not shift the indices still to be visited.
        for (i in events.length() - 1 downTo 0) if (events.getJSONObject(i).getString("category") == "Cricket") events.remove(i)
        StandIn.write("events.json", served.toString())
        try {
            // Reads SwipeRefreshLayout's private listener field to fire the app's refresh handler
            // directly, as a finished pull would, without a touch gesture.
            val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (pull.get(main.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // Two chips remain once no cricket event is served: All and Football.
            waitUntil { chips.adapter!!.itemCount == 2 }
        } finally {
            // Restored in finally even if the wait fails, and the cache cleared so the list
            // without cricket is not reused by the next test.
            StandIn.reset("events.json")
            EventsRepository.clearCache()
        }
        assertEquals(listOf("All"), highlighted())
    }

    @Test
    fun aDynamicCategoryTapOpensCategoryChannelsWithItsApi() {
        val main = startMain()
        tapBottomNav(main, "Sports")
        // Each bottom-bar tab replaces the page's rows; the child count shows the new tab's page
        // has been laid out.
        waitUntil { page(main)?.childCount == 1 }
        tapBottomNav(main, "Categories")
        waitUntil { page(main)?.childCount == 2 }
        // The status chips are hidden on the categories page.
        assertEquals(View.GONE, main.binding.scrollStatusFilters.visibility)

        page(main)!!.getChildAt(1).findViewById<View>(R.id.cardCategory)!!.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CategoryChannelsActivity::class.java.name, next.component!!.className)
        assertEquals("News TV", next.getStringExtra("category_name"))
        // The category's api_url in the served data has its base token replaced by the server's
        // address, so the extra starts with StandIn.base.
        assertEquals("${StandIn.base}/files/news.m3u", next.getStringExtra("api_url"))
    }

    @Test
    fun searchNarrowsThePageAndBackClearsIt() {
        val main = startMain()
        val b = main.binding
        // btnSearch is nullable in the binding, so the layout in use must include it for this
        // call.
        b.btnSearch!!.performClick()
        assertEquals(View.VISIBLE, b.searchView.visibility)
        // submit is false, so the page narrows as the text changes; the lower-case query matches
        // the two titles that contain HAWKS.
        b.searchView.setQuery("hawks", false)
        assertEquals(setOf("GREEN HAWKS VS YELLOW BEES", "BLUE SHARKS VS GREEN HAWKS"), shown(main).keys)

        // With search open, back closes it first instead of showing the exit dialog that
        // backAsksToExit expects.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, b.searchView.visibility)
        assertEquals(allTitles, shown(main).keys)
    }

    @Test
    fun aFailedFetchShowsTheErrorStateAndRetryLoads() {
        val events = File(StandIn.dataDir, "events.json")
        // With the file gone the server cannot answer the events request, so the fetch fails.
        events.delete()
        val main = try {
            startMain(waitForEvents = false).also { m -> waitUntil { m.binding.errorState.visibility == View.VISIBLE } }
        } finally {
            // Restored as soon as the error shows, so the retry fetches the full file again.
            StandIn.reset("events.json")
        }
        assertEquals("Something went wrong. Please check your internet or try again later.", main.binding.tvErrorMessage.text.toString())

        main.binding.btnRetry.performClick()
        waitUntil { shown(main).size == 4 }
        assertEquals(View.GONE, main.binding.errorState.visibility)
    }

    @Test
    fun backAsksToExit() {
        val main = startMain()
        main.onBackPressedDispatcher.onBackPressed()
        // The exit dialog is the latest dialog Robolectric has seen.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnCancelExit)!!.performClick()
        // Cancel must both close the dialog and leave the activity running.
        assertFalse(dialog.isShowing || main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirmExit)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun anEventTapOpensThePlayerWithItsFirstPlayableChannelElseOnlyToasts() {
        val main = startMain()
        shown(main).getValue("RED LIONS VS BLUE SHARKS").findViewById<View>(R.id.cardEvent)!!.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        assertEquals("fb-1", (next.getSerializableExtra("extra_event") as Event).id)
        // fb-1's first channel whose type is not "2" is Server 1, with type "1".
        assertEquals(Channel("Server 1", "${StandIn.base}/files/stream1.mp4", "1"), next.getSerializableExtra("extra_channel"))

        // cr-2 has only a type "2" channel.
        shown(main).getValue("YELLOW BEES VS RED LIONS").findViewById<View>(R.id.cardEvent)!!.performClick()
        // nextStartedActivity removes the intent it returns, so the player intent from the first
        // tap is already consumed and null means this tap started nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("No supported stream for this match", ShadowToast.getTextOfLatestToast())
    }
}
