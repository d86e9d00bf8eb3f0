/*
 * After the configured overlay linger time, clears the aspect-ratio shown flag.
 */
package com.renmerio.app.ui

import kotlinx.coroutines.delay

suspend fun PlayerActivity.resetAspectRatioAfterDelay() {
    delay(CricMaxConfig.UI.OVERLAY_LINGER_MS)
    uiState.isAspectRatioShown.value = false
}
