/*
 * Stores notifications and exposes them as a flow. Each change reads the whole list, edits it and
 * writes it back sorted newest first. The flow re-reads the list and emits it after each write to
 * the notifications key.
 */
package com.renmerio.app.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmerio.app.data.model.NotificationItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Notifications kept in SharedPreferences as one JSON list, newest first. Every instance reads the
 * same preferences, so a change made through one instance reaches the flows of all others.
 */
class NotificationRepository(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Emits the stored list once when collection starts, then again on each write to the key. The
     * listener is removed when the collector cancels.
     */
    val notifications: Flow<List<NotificationItem>> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_NOTIFICATIONS) trySend(loadNotifications())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(loadNotifications())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** A notification with an id already stored replaces the stored one. */
    fun addNotification(item: NotificationItem) {
        // The new item goes in front, but saveNotifications re-sorts by timestamp, so its final
        // place depends on its timestamp.
        saveNotifications(listOf(item) + loadNotifications().filter { it.id != item.id })
    }

    fun markAsRead(item: NotificationItem) {
        saveNotifications(loadNotifications().map { if (it.id == item.id) it.copy(isRead = true) else it })
    }

    fun markAllAsRead() {
        saveNotifications(loadNotifications().map { it.copy(isRead = true) })
    }

    fun deleteNotification(item: NotificationItem) {
        saveNotifications(loadNotifications().filter { it.id != item.id })
    }

    private fun loadNotifications(): List<NotificationItem> {
        // If nothing has been stored yet, the result is an empty list.
        val json = prefs.getString(KEY_NOTIFICATIONS, null) ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<NotificationItem>>() {}.type)
    }

    private fun saveNotifications(list: List<NotificationItem>) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next load already sees this list.
        prefs.edit().putString(KEY_NOTIFICATIONS, gson.toJson(list.sortedByDescending { it.timestamp })).apply()
    }

    companion object {
        private const val PREFS_NAME = "notifications_prefs"
        private const val KEY_NOTIFICATIONS = "notifications"
    }
}
