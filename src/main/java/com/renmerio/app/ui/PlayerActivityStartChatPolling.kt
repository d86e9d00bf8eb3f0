/*
 * Fetches chat immediately, then every three seconds until cancelled.
 */
package com.renmerio.app.ui

import kotlinx.coroutines.delay

suspend fun PlayerActivity.chatPollingLoop() {
    fetchChatMessages()
    while (true) {
        delay(3000)
        fetchChatMessages()
    }
}
