package com.renmerio.app.ui

import kotlinx.coroutines.delay

/**
 * Clears the aspect-ratio indicator 1.2 seconds after being called.
 */
suspend fun PlayerActivity.resetAspectRatioAfterDelay() {
    delay(1200)
    uiState.isAspectRatioShown.value = false
}
