/*
 * Waits three seconds, then hides the player's playback controls.
 */
package com.renmerio.app.ui

import kotlinx.coroutines.delay

suspend fun PlayerActivity.hideControlsAfterDelay() {
    delay(3000)
    binding.playerView.hideController()
}
