package com.renmerio.app.data.model

/**
 * One live-chat message of a match as the chat endpoint returns it; createdAt is in milliseconds.
 */
data class ChatMessage(
    val username: String,
    val message: String,
    val createdAt: Long
)
