package com.renmerio.app

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.onesignal.OneSignal
import com.renmerio.app.data.model.NotificationItem
import com.renmerio.app.data.repository.NotificationRepository
import com.renmerio.app.ui.CopyrightActivity
import com.renmerio.app.ui.NotificationActivity
import com.renmerio.app.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val repository by lazy { NotificationRepository(app) }

    /**
     * The id also serves as the title. The timestamp is minutesAgo minutes before now (30 gives
     * 1,800,000 ms earlier), so list order comes from these ages, not from the order of the calls.
     */
    private fun store(id: String, minutesAgo: Long, isRead: Boolean = false, link: String = "", actionUrl: String = "", type: String = "") =
        repository.addNotification(NotificationItem(id, id, "Body $id", null, System.currentTimeMillis() - minutesAgo * 60_000, isRead, link, actionUrl, type))

    /** The splash has run (it sets isSplashShown and starts OneSignal); then MainActivity's intent opens the screen. */
    private fun open(): NotificationActivity {
        // Holds back OneSignal's user and subscription requests (the SDK still asks for its app parameters).
        OneSignal.consentRequired = true
        // Created but not resumed: create alone sets isSplashShown and starts OneSignal, which is
        // all NotificationActivity checks.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        // An explicit intent with no extras, like the one MainActivity sends.
        return Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity::class.java)).setup().get()
    }

    private val NotificationActivity.list get() = findViewById<RecyclerView>(R.id.rvNotifications)!!

    /** The rows on screen in order: title, with " *" when the unread mark shows. */
    private fun NotificationActivity.shown() = (0 until list.childCount).map { list.getChildAt(it) }.map {
        // Appends " *" only while the unread indicator is VISIBLE; GONE or INVISIBLE both count as
        // read.
        it.findViewById<TextView>(R.id.tvTitle)!!.text.toString() + if (it.findViewById<View>(R.id.unreadIndicator)!!.visibility == View.VISIBLE) " *" else ""
    }

    /**
     * Throws NoSuchElementException when no laid-out row has that title.
     */
    private fun NotificationActivity.row(title: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvTitle)!!.text == title }

    @Test
    fun storedNotificationsAreListedNewestFirstWithTheUnreadMark() {
        store("old", 60, isRead = true)
        store("new", 1)
        store("mid", 30)
        val activity = open()
        // Stored as old, new, mid but listed by age: 1, 30, then 60 minutes ago; old was stored
        // read, so it has no mark.
        waitUntil { activity.shown() == listOf("new *", "mid *", "old") }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyState)!!.visibility)
        // The mark-all button shows because two items are unread.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnMarkAllRead)!!.visibility)
    }

    @Test
    fun aTapOpensTheLinkAndMarksItRead() {
        store("news", 1, link = "http://127.0.0.1/news")
        val activity = open()
        waitUntil { activity.shown() == listOf("news *") }
        activity.row("news").performClick()
        // The link opens as an ACTION_VIEW intent on its URI.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse("http://127.0.0.1/news"), next.data)
        // The tap also clears the item's unread mark.
        waitUntil { activity.shown() == listOf("news") }
    }

    @Test
    fun anActionUrlOpensOnlyForTypeUrl() {
        store("promo", 2, actionUrl = "http://127.0.0.1/promo", type = "URL")
        store("other", 1, actionUrl = "http://127.0.0.1/other", type = "TEXT")
        val activity = open()
        // other is newer by one minute, so it comes first.
        waitUntil { activity.shown() == listOf("other *", "promo *") }
        activity.row("other").performClick()
        // A TEXT item with an action URL starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.row("promo").performClick()
        assertEquals(Uri.parse("http://127.0.0.1/promo"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun aSwipeDeletes() {
        store("keep", 2)
        store("gone", 1)
        val activity = open()
        waitUntil { activity.shown() == listOf("gone *", "keep *") }
        val row = activity.row("gone")
        // The touch runs along the row's vertical middle in the list's coordinates.
        val y = row.top + row.height / 2f
        val width = activity.list.width.toFloat()
        // Every event uses down time 0; the rising event times give the drag a speed.
        fun touch(action: Int, x: Float, time: Long) = activity.list.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, width - 10, 0)
        // Ten moves of a tenth of the width each, 16 ms apart: with a 1000 px list, x goes 990,
        // 890, … down to -10, past the left edge.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, width - 10 - step * width / 10, step * 16L)
        touch(MotionEvent.ACTION_UP, -10f, 176)
        waitUntil { activity.shown() == listOf("keep *") }
    }

    @Test
    fun multiSelectMarksReadOrDeletes() {
        store("a", 3)
        store("b", 2)
        store("c", 1)
        val activity = open()
        waitUntil { activity.shown() == listOf("c *", "b *", "a *") }
        // A long press starts selection with a; a plain tap while selecting adds b instead of
        // opening it.
        activity.row("a").performLongClick()
        activity.row("b").performClick()
        assertEquals("2 selected", activity.actionMode!!.title)
        // Marking read closes the action mode and leaves c, which was not selected, unread.
        activity.actionMode!!.menu.performIdentifierAction(R.id.action_mark_read, 0)
        assertNull(activity.actionMode)
        waitUntil { activity.shown() == listOf("c *", "b", "a") }

        activity.row("c").performLongClick()
        // A single selected item can be deleted the same way.
        activity.actionMode!!.menu.performIdentifierAction(R.id.action_delete, 0)
        waitUntil { activity.shown() == listOf("b", "a") }
    }

    @Test
    fun markAllReadClearsEveryUnreadMark() {
        store("a", 2)
        store("b", 1)
        val activity = open()
        waitUntil { activity.shown() == listOf("b *", "a *") }
        activity.findViewById<View>(R.id.btnMarkAllRead)!!.performClick()
        waitUntil { activity.shown() == listOf("b", "a") }
        // The button hides once nothing is unread.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnMarkAllRead)!!.visibility)
    }

    @Test
    fun theDrawersCopyrightShowsTheNoticeAndOkClosesIt() {
        val activity = open()
        activity.findViewById<View>(R.id.btnNavCopyright)!!.performClick()
        val copyright = Robolectric.buildActivity(CopyrightActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(copyright.findViewById<TextView>(R.id.tvCopyrightMessage)!!.text.startsWith("Streamly does not stream any of the channels"))
        copyright.findViewById<View>(R.id.btnOkCopyright)!!.performClick()
        assertTrue(copyright.isFinishing)
    }

    @Test
    fun withoutTheSplashItGoesToTheSplash() {
        // Cleared so this test does not depend on whether an earlier test in the JVM ran the
        // splash.
        SplashActivity.isSplashShown = false
        // Only created: the redirect happens during creation and the activity finishes there.
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity::class.java)).create().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The flags must be exactly these two, so the splash replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anItemAddedThroughTheRepositoryAppearsInTheOpenList() {
        val activity = open()
        waitUntil { activity.findViewById<View>(R.id.emptyState)!!.visibility == View.VISIBLE }
        // What OneSignalManager's listeners do when a push arrives.
        NotificationRepository(app).addNotification(NotificationItem("push-1", "Kick-off", "Live now", null, System.currentTimeMillis(), false))
        waitUntil { activity.shown() == listOf("Kick-off *") }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyState)!!.visibility)
    }
}
