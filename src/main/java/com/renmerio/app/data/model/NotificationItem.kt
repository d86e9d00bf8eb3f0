package com.renmerio.app.data.model

/**
 * One stored push notification. link, actionUrl and type are what a tap opens.
 */
data class NotificationItem(
    val id: String,
    val title: String,
    val message: String,
    val imageUrl: String?,
    val timestamp: Long,
    val isRead: Boolean,
    val link: String = "",
    val actionUrl: String = "",
    val type: String = ""
)
