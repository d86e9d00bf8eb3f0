/*
 * Holds Compose state for the player's brightness, volume, seek and text overlays, so a composable
 * that reads a property recomposes when it changes.
 */
package com.renmerio.app.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class GestureUiState {
    var isBrightnessVisible by mutableStateOf(false)
    var brightnessProgress by mutableFloatStateOf(0f)
    var brightnessIcon by mutableIntStateOf(0)

    var isVolumeVisible by mutableStateOf(false)
    var volumeProgress by mutableFloatStateOf(0f)
    var volumeIcon by mutableIntStateOf(0)

    var isSeekBackVisible by mutableStateOf(false)
    var isSeekForwardVisible by mutableStateOf(false)

    /** A short text (e.g. the aspect ratio) shown over the player while overlayVisible. */
    val overlayText = mutableStateOf("")
    /**
     * These two are exposed as State objects rather than delegated properties, so callers read and
     * write them through .value.
     */
    val overlayVisible = mutableStateOf(false)
}
