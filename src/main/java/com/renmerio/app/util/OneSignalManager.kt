/*
 * Starts the OneSignal push SDK behind a flag, so later calls do nothing. It then stores incoming
 * notifications in NotificationRepository. One listener saves a notification as unread when it is
 * about to show in the foreground. Another saves it as read when tapped. Both listeners build the
 * item in the same way, so a notification that arrives in the foreground and is then tapped is
 * written twice under one id.
 */
package com.renmerio.app.util

import android.content.Context
import com.renmerio.app.data.model.NotificationItem
import com.renmerio.app.data.repository.NotificationRepository
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent
import java.util.UUID

private const val API_KEY = "YOUR_ONESIGNAL_API_KEY"

private const val APP_ID = "YOUR_ONESIGNAL_APP_ID"

object OneSignalManager {

    /**
     * Set only after initWithContext returns, so if that call throws, a later call to initialize
     * tries again.
     */
    private var isInitialized = false

    /**
     * Initialize OneSignal SDK and setup notification listener
     */
    fun initialize(context: Context) {
        if (isInitialized) return

        // Verbose SDK logging
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // Initialize OneSignal SDK
        OneSignal.initWithContext(context, APP_ID)

        isInitialized = true

        // Setup notification listener
        setupNotificationListener(context)
    }

    private fun setupNotificationListener(context: Context) {
        // One repository, built from the context given to initialize, is shared by both listeners.
        val repository = NotificationRepository(context)

        // 1. Foreground: Notification comes while app is OPEN
        OneSignal.Notifications.addForegroundLifecycleListener(object : INotificationLifecycleListener {
            override fun onWillDisplay(event: INotificationWillDisplayEvent) {
                val notification = event.notification
                // Missing fields get defaults. With no notification id, each event gets a new
                // random UUID, so the foreground entry and the click entry get different ids. The
                // big picture is preferred over the large icon.
                val notificationItem = NotificationItem(
                    id = notification.notificationId ?: UUID.randomUUID().toString(),
                    title = notification.title ?: "New Message",
                    message = notification.body ?: "",
                    imageUrl = notification.bigPicture ?: notification.largeIcon,
                    timestamp = System.currentTimeMillis(),
                    isRead = false
                )
                repository.addNotification(notificationItem)
            }
        })

        // 2. Click: User taps the notification
        OneSignal.Notifications.addClickListener(object : INotificationClickListener {
            override fun onClick(event: INotificationClickEvent) {
                val notification = event.notification
                // The timestamp here is the time of the tap, not the time the notification
                // arrived.
                val notificationItem = NotificationItem(
                    id = notification.notificationId ?: UUID.randomUUID().toString(),
                    title = notification.title ?: "New Message",
                    message = notification.body ?: "",
                    imageUrl = notification.bigPicture ?: notification.largeIcon,
                    timestamp = System.currentTimeMillis(),
                    isRead = true
                )
                // The repository replaces a foreground entry with the same id.
                repository.addNotification(notificationItem)
            }
        })
    }
}
