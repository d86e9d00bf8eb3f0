/*
 * Draws each ember as a circle whose position moves with the phase, rising by its speed and
 * drifting sideways, with both coordinates wrapped into 0 to 1 and scaled to the canvas size.
 * Alpha pulses with a sine of the phase.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.sin

class EmberCanvasRenderer(
    @JvmField val particles: List<EmberParticle>,
    @JvmField val phase: Float
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        for (particle in particles) {
            // Kotlin's % keeps the dividend's sign, hence the shift below; for example, ySeed 0.2,
            // phase 0.5 and speed 1 give -0.3, which shifts to 0.7.
            val y = (particle.ySeed - phase * particle.speed) % 1f
            val height = drawScope.size.height
            var clampedY = y
            if (y < 0f) clampedY = y + 1f
            val centerY = height * clampedY

            val driftedX = particle.drift * phase + particle.xSeed
            val x = driftedX % 1f
            val width = drawScope.size.width
            var clampedX = x
            if (x < 0f) clampedX = x + 1f
            val centerX = width * clampedX

            // Flickers between half and full base alpha.
            val flicker = sin(phase * 2f * PI.toFloat() * particle.speed * 4f) * 0.25f + 0.75f
            // The radius is stored in dp and converted with the scope's density.
            val radius = with(drawScope) { Dp(particle.radius).toPx() }
            drawScope.drawCircle(
                color = particle.color.copy(alpha = particle.alpha * flicker),
                radius = radius,
                center = Offset(centerX, centerY)
            )
        }
    }
}
