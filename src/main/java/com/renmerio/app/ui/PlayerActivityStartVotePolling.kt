/*
 * Fetches vote counts immediately, then every six seconds until cancelled.
 */
package com.renmerio.app.ui

import kotlinx.coroutines.delay

suspend fun PlayerActivity.votePollingLoop() {
    fetchVotes()
    while (true) {
        delay(6000)
        fetchVotes()
    }
}
