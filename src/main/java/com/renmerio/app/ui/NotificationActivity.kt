/*
 * Shows stored notifications in a list that follows the repository's flow, and handles clicks,
 * swipes, multi-selection and a row of navigation buttons. onCreate checks the splash flag, builds
 * the binding, repository and adapter, and then wires up the swipe helper, the buttons, the
 * back-press callback and a collector that switches between the list and the empty state. The
 * adapter's callbacks come back into the public handler methods. Those handlers launch repository
 * writes in lifecycleScope, and the adapter gets new lists only from the collector. openLink is
 * the shared exit for every outside URL, so a failed launch shows a toast instead of crashing.
 */
package com.renmerio.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmerio.app.data.model.NotificationItem
import com.renmerio.app.data.repository.NotificationRepository
import com.renmerio.app.databinding.ActivityNotificationBinding
import com.renmerio.app.ui.adapter.NotificationAdapter
import com.onesignal.OneSignal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BackPressHandler
import unnamed.NotificationActionModeCallback
import unnamed.NotificationSwipeCallback
import unnamed.ToastHelper

class NotificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNotificationBinding
    lateinit var repository: NotificationRepository
    lateinit var adapter: NotificationAdapter
    /**
     * onSelectionChangeHandler treats null as meaning no action mode has been started yet.
     */
    var actionMode: ActionMode? = null
    /**
     * This is built while the activity is being constructed, before onCreate runs, and receives
     * the activity itself.
     */
    private val actionModeCallback = NotificationActionModeCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without a shown splash this activity restarts the task at SplashActivity and returns
        // right after super.onCreate (which Android requires), so nothing below runs.
        if (!SplashActivity.isSplashShown) {
            super.onCreate(savedInstanceState)
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
            return
        }
        // Edge-to-edge is enabled before super.onCreate, with a dark style on a black background
        // for both the status bar and the navigation bar.
        enableEdgeToEdge(SystemBarStyle.dark(android.graphics.Color.BLACK), SystemBarStyle.dark(android.graphics.Color.BLACK))
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        repository = NotificationRepository(this)

        adapter = NotificationAdapter(
            onItemClick = { notification -> onNotificationClickHandler(notification) },
            onSelectionChange = { selectionCount -> onSelectionChangeHandler(selectionCount) }
        )

        binding.rvNotifications.layoutManager = LinearLayoutManager(this)
        binding.rvNotifications.adapter = adapter

        val swipeCallback = NotificationSwipeCallback(this)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.rvNotifications)

        binding.btnMenu.setOnClickListener { finish() }
        binding.btnMarkAllRead.setOnClickListener { onMarkAllReadHandler() }
        binding.btnNavWebsite.setOnClickListener { onNavWebsiteHandler() }
        binding.btnNavFacebook.setOnClickListener { onNavFacebookHandler() }
        binding.btnNavWhatsapp.setOnClickListener { onNavWhatsappHandler() }
        binding.btnNavTelegram.setOnClickListener { onNavTelegramHandler() }
        binding.btnNavMail.setOnClickListener { onNavMailHandler() }
        binding.btnNavCopyright.setOnClickListener { startActivity(android.content.Intent(this, CopyrightActivity::class.java)) }
        binding.btnNavExit.setOnClickListener { onNavExitHandler() }

        // Because the activity is passed as the lifecycle owner, the dispatcher removes this
        // callback once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this))

        lifecycleScope.launch {
            // collectLatest drops any unfinished handling of an older list when a newer one
            // arrives. When the list is empty, the adapter is not given it and keeps its previous
            // items while hidden.
            repository.notifications.collectLatest { list ->
                if (list.isEmpty()) {
                    binding.rvNotifications.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                    binding.btnMarkAllRead.visibility = View.GONE
                } else {
                    binding.rvNotifications.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE
                    // The mark-all button is shown only when at least one item is unread. For
                    // example, a list of one read item and one unread item makes it VISIBLE.
                    binding.btnMarkAllRead.visibility = if (list.all { it.isRead }) View.GONE else View.VISIBLE
                    adapter.submitList(list)
                }
            }
        }

        lifecycleScope.launch {
            // This runs in a coroutine separate from the collector, so the permission request and
            // the list updates never wait on each other.
            OneSignal.Notifications.requestPermission(true)
        }
    }

    fun onNotificationClickHandler(notification: NotificationItem) {
        // The read mark is written asynchronously, and the link below opens without waiting for
        // it.
        lifecycleScope.launch { repository.markAsRead(notification) }
        when {
            // A non-empty link wins; actionUrl is opened only when link is empty and the type is
            // exactly "URL". Any other item opens nothing on click.
            notification.link.isNotEmpty() -> openLink(notification.link)
            notification.actionUrl.isNotEmpty() && notification.type == "URL" -> openLink(notification.actionUrl)
        }
    }

    /**
     * The count is ignored, and adapter.isSelectionMode decides what happens. The first selection
     * starts the action mode, later changes refresh it with invalidate, and leaving selection mode
     * finishes it.
     */
    fun onSelectionChangeHandler(@Suppress("UNUSED_PARAMETER") count: Int) {
        if (adapter.isSelectionMode) {
            if (actionMode == null) {
                actionMode = startActionMode(actionModeCallback)
            } else {
                actionMode?.invalidate()
            }
        } else {
            actionMode?.finish()
        }
    }

    /**
     * The toast appears only after deleteNotification returns. If the call throws, no toast is
     * shown.
     */
    fun onSwipeDelete(notification: NotificationItem) {
        lifecycleScope.launch {
            repository.deleteNotification(notification)
            ToastHelper.show(this@NotificationActivity, Toast.LENGTH_SHORT, "Notification deleted")
        }
    }

    fun onSwipeMarkRead(notification: NotificationItem) {
        // Items that are already read are skipped, so swiping them causes no repository write.
        if (!notification.isRead) {
            lifecycleScope.launch {
                repository.markAsRead(notification)
            }
        }
    }

    fun onMarkAllReadHandler() {
        lifecycleScope.launch {
            repository.markAllAsRead()
            ToastHelper.show(this@NotificationActivity, Toast.LENGTH_SHORT, "All marked as read")
        }
    }

    fun onNavWebsiteHandler() { openLink(Constants.LINK_WEBSITE) }
    fun onNavFacebookHandler() { openLink(Constants.LINK_FACEBOOK) }
    fun onNavWhatsappHandler() { openLink(Constants.LINK_WHATSAPP) }
    fun onNavTelegramHandler() { openLink(Constants.LINK_TELEGRAM) }
    fun onNavMailHandler() { openLink("mailto:${Constants.SUPPORT_EMAIL}") }

    fun onNavExitHandler() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity()
    }

    /**
     * Any exception from startActivity, such as having no app that handles the URI, is caught and
     * shown as a toast.
     */
    fun openLink(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
            ToastHelper.show(this, Toast.LENGTH_SHORT, "Could not open link")
        }
    }
}
