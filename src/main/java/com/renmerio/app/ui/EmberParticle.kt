package com.renmerio.app.ui

import androidx.compose.ui.graphics.Color

/**
 * One ember of the splash background: its start position, rise speed, sideways drift, size,
 * peak alpha and colour.
 */
data class EmberParticle(
    val xRatio: Float,
    val yStartRatio: Float,
    val speed: Float,
    val size: Float,
    val maxAlpha: Float,
    val drift: Float,
    val color: Color
)
