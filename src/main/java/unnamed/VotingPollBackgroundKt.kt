/*
 * Paints a poll's background clipped to the given shape: a dark fill made translucent by alpha,
 * with an optional gradient border on top. With blurred false it draws only that fill and border
 * and returns early, so no animation is started. With blurred true it starts one infinite
 * transition that drives four floats, which BlurredBackgroundDrawer uses to place two colour blobs
 * on a blurred Canvas beneath the same translucent fill and border.
 */
package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun VotingPollBackground(
    startColor: Color,
    endColor: Color,
    modifier: Modifier = Modifier,
    shape: Shape,
    alpha: Float,
    showBorder: Boolean,
    blurred: Boolean
) {
    val bgColor = Color(0xFF1A1A1A)
    // The flat path returns before the transition is created, so a static background runs no
    // animation.
    if (!blurred) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .clip(shape)
                .background(bgColor.copy(alpha = alpha))
        ) {
            if (showBorder) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(
                            width = 1.5.dp,
                            brush = Brush.horizontalGradient(listOf(startColor, endColor)),
                            shape = shape
                        )
                )
            }
        }
        return
    }

    val transition = rememberInfiniteTransition(label = "blur_bg")

    // The fractions run from -0.2 to 1.2, letting a blob centre drift 20% past each edge (on a 300
    // px width, -0.2 puts it at -60 px). The second blob runs the opposite way, and the four
    // durations differ so the paths drift out of step.
    val cx1 = transition.animateFloat(
        -0.2f,
        1.2f,
        infiniteRepeatable(tween(12000, easing = LinearOutSlowInEasing), RepeatMode.Reverse),
        "x1"
    )
    val cy1 = transition.animateFloat(
        -0.2f,
        1.2f,
        infiniteRepeatable(tween(14000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        "y1"
    )
    val cx2 = transition.animateFloat(
        1.2f,
        -0.2f,
        infiniteRepeatable(tween(13000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        "x2"
    )
    val cy2 = transition.animateFloat(
        1.2f,
        -0.2f,
        infiniteRepeatable(tween(11000, easing = LinearOutSlowInEasing), RepeatMode.Reverse),
        "y2"
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(shape)
            .background(bgColor)
    ) {
        // Unbounded edge treatment lets the blur spread past the canvas edges, and the outer
        // clip(shape) trims it to the shape.
        val blobBackdrop = Modifier
            .fillMaxSize()
            .blur(32.dp, edgeTreatment = BlurredEdgeTreatment.Unbounded)

        // The animated states are handed over whole so they are read while drawing.
        Canvas(
            modifier = blobBackdrop,
            onDraw = remember(startColor, cx1, cy1, endColor, cx2, cy2) {
                // The State objects stay the same across frames, so this drawer is rebuilt only
                // when a colour changes, while the value reads inside it happen during drawing.
                BlurredBackgroundDrawer(startColor, endColor, cx1, cy1, cx2, cy2)
            }
        )

        // This layer sits over the blobs, so alpha sets how much blob colour shows through. At
        // alpha 1 the opaque dark fill hides them entirely.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(bgColor.copy(alpha = alpha))
        )

        // Declared last so the border draws above both the blobs and the fill.
        if (showBorder) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 1.5.dp,
                        brush = Brush.horizontalGradient(listOf(startColor, endColor)),
                        shape = shape
                    )
            )
        }
    }
}

/**
 * Draws the two colour blobs as radial gradients centred at the animated fractions of the size.
 */
private class BlurredBackgroundDrawer(
    val startColor: Color,
    val endColor: Color,
    val cx1: State<Float>,
    val cy1: State<Float>,
    val cx2: State<Float>,
    val cy2: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // The radius is 60% of the longer side, so on 400 by 200 it is 240 px, where each gradient
        // reaches transparent.
        val radius = size.maxDimension * 0.6f
        for ((color, x, y) in listOf(Triple(startColor, cx1, cy1), Triple(endColor, cx2, cy2))) {
            // The centre is the animated fraction times the size, so x at 1.2 on a 400 px width
            // places it at 480 px, outside the canvas.
            val center = Offset(size.width * x.value, size.height * y.value)
            drawCircle(Brush.radialGradient(listOf(color, Color.Transparent), center, radius), radius, center)
        }
    }
}
