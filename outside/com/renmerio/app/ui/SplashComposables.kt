/*
 * Draws a timed splash screen in Jetpack Compose and reports completion through a callback.
 * SplashScreen starts coroutine timers that flip two visibility flags and call onFinished after
 * 2000 ms. The flags drive value animations for the logo's scale and alpha, the title's spacing,
 * and the tagline's fade and slide. One infinite transition moves a radial spotlight, rotates a
 * ring and produces a time value that StadiumEmbers turns into rising particles. PremiumLoadingBar
 * runs its own looping sweep, and the root Box layers its children in declaration order:
 * spotlight, embers, centred content, then the bottom label.
 */
package com.renmerio.app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmerio.app.R
import unnamed.EmberParticle
import java.util.Random
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.delay

// ── Brand palette ────────────────────────────────────────────────────────────
private val translucentWhite = Color(0x33FFFFFF)
private val backgroundColor = Color(0xFF020202)   // deep pitch black

// ── Brand font ───────────────────────────────────────────────────────────────
private val antaFontFamily: FontFamily = FontFamily(Font(com.renmerio.app.R.font.anta))

/**
 * Draws a 2 dp track with a faint white fill and a gradient highlight that sweeps left to right
 * every 1500 ms, entering and leaving off the track; the caller sets width and alpha through
 * modifier.
 */
@Composable
fun PremiumLoadingBar(modifier: Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "bar_shimmer")
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Restart),
        label = "barProgress"
    )
    Canvas(modifier.height(2.dp)) {
        drawRect(color = Color.White.copy(alpha = 0.06f))
        val sweep    = 0.35f
        // The highlight is sweep wide and its start moves from -sweep to 1, so it slides in from
        // beyond the left edge and out past the right. Example: progress 0.5 gives barStart 0.325
        // and a visible span of 0.325 to 0.675 of the width, progress 0 gives 0 to 0, and progress
        // 1 gives 1 to 1.
        val barStart = progress * (1f + sweep) - sweep
        val drawFrom = max(0f, barStart)
        val drawTo   = min(1f, barStart + sweep)
        // Empty spans at the ends of the cycle are skipped. The rect covers the whole track, but
        // the gradient's first and last colours are transparent and clamp beyond startX and endX,
        // so only the span shows colour; near the edges the span is narrower than sweep and the
        // four stops are squeezed into it.
        if (drawTo > drawFrom) {
            drawRect(brush = Brush.horizontalGradient(
                colors = listOf(
                    Color.Transparent, Color.White.copy(0.85f),
                    Color(0xFFFF3B00).copy(0.7f), Color.Transparent
                ),
                startX = drawFrom * size.width, endX = drawTo * size.width
            ), size = size)
        }
    }
}

/**
 * Shows the splash and calls onFinished 2000 ms after it enters composition; the three
 * LaunchedEffect(Unit) blocks start together and each runs once per entry into composition.
 */
@Composable
fun SplashScreen(onFinished: () -> Unit) {

    // 2. Timer before finishing
    LaunchedEffect(Unit) {
        // If the screen leaves composition before the delay ends, the coroutine is cancelled and
        // onFinished is not called.
        delay(2000)
        onFinished()
    }

    // 3. Dual entrance state (logo and text animate separately)
    var logoVisible by remember { mutableStateOf(false) }
    // The flag starts false, so the first frame uses the start values (scale 0.4, alpha 0, spacing
    // 2); flipping it 50 ms later makes the three animations below run toward their targets.
    LaunchedEffect(Unit) { delay(50); logoVisible = true }

    // A medium-bouncy, low-stiffness spring, so the scale overshoots past 1 before settling rather
    // than stopping after a fixed duration.
    val logoScale by animateFloatAsState(
        if (logoVisible) 1f else 0.4f,
        spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow),
        label = "logoScale"
    )
    // Logo alpha also fades the title text and, multiplied by 0.6, the rotating ring; the title's
    // letter spacing below grows from 2 sp to 12 sp over 2200 ms on the same flag.
    val logoAlpha by animateFloatAsState(
        if (logoVisible) 1f else 0f, tween(800, easing = LinearOutSlowInEasing), label = "logoAlpha"
    )
    // Title letter-spacing (wide to tight, cinematic reveal)
    val titleLetterSpacing by animateFloatAsState(
        if (logoVisible) 12f else 2f, tween(2200, easing = LinearOutSlowInEasing), label = "letterSpacing"
    )
    
    // Separate state for text with staggered delay
    var textVisible by remember { mutableStateOf(false) }
    // The tagline flag flips 1100 ms in, so its 1000 ms fade and slide begin after the logo has
    // appeared.
    LaunchedEffect(Unit) { delay(1100); textVisible = true }

    val textAlpha by animateFloatAsState(
        if (textVisible) 1f else 0f, tween(1000, easing = LinearOutSlowInEasing), label = "tagAlpha"
    )
    // Read as dp and applied to both the title and the tagline, so both start 25 dp low and rise
    // to 0 together, while the title still fades with logoAlpha.
    val tagOffsetY by animateFloatAsState(
        if (textVisible) 0f else 25f, tween(1000, easing = LinearOutSlowInEasing), label = "tagOffset"
    )

    // 4. Background: Ambient Spotlight + Disposed Embers
    val ambientTransition = rememberInfiniteTransition(label = "ambient")

    // All four ambient values share one infinite transition but loop on their own periods: a full
    // ring turn every 14 s, spotlight X and Y swinging back and forth over 7 s and 6 s, and ember
    // time restarting from 0 every 12 s.
    val ringRotation by ambientTransition.animateFloat(
        0f, 360f,
        infiniteRepeatable(tween(14000, easing = LinearEasing), RepeatMode.Restart),
        label = "ringRotation"
    )

    // Ambient Spotlight
    val spotlightX by ambientTransition.animateFloat(
        0.2f, 0.8f,
        infiniteRepeatable(tween(7000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "spotlightX"
    )
    val spotlightY by ambientTransition.animateFloat(
        0.3f, 0.7f,
        infiniteRepeatable(tween(6000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "spotlightY"
    )

    // Disposed Embers (Particles)
    val emberTime by ambientTransition.animateFloat(
        0f, 1f, infiniteRepeatable(tween(12000, easing = LinearEasing), RepeatMode.Restart),
        label = "emberTime"
    )

    // The background fills the whole screen before systemBarsPadding insets the content.
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor).systemBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // Drawing Ambient Spotlight
        Canvas(Modifier.fillMaxSize()) {
            // The centre moves within 20 to 80 percent of the width and 30 to 70 percent of the
            // height; the radius is a fixed 1000 px, so its on-screen size depends on pixel
            // density.
            val spotlightBrush = Brush.radialGradient(
                colors = listOf(
                    Color(0xFFFF3B00).copy(alpha = 0.10f),
                    Color.Transparent
                ),
                center = Offset(spotlightX * size.width, spotlightY * size.height),
                radius = 1000f
            )
            drawRect(brush = spotlightBrush)
        }
        // ── CINEMATIC BACKGROUND OVERLAYS ──
        StadiumEmbers(emberTime)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ── 5. BRANDED FULL LOGO (SIZE MATCHED + TEXT) ───────────────────
            Box(
                modifier = Modifier.size(190.dp),
                contentAlignment = Alignment.Center
            ) {
                // requiredSize ignores the 190 dp parent constraint, so this 380 dp glow overflows
                // the box around its centre, and drawCircle with no radius uses half the smaller
                // side.
                Canvas(modifier = Modifier.requiredSize(380.dp)) {
                    drawCircle(brush = Brush.radialGradient(colors = listOf(Color(0xFFFF3B00).copy(0.12f), Color.Transparent)))
                }

                Canvas(
                    modifier = Modifier
                        .size(180.dp)
                        .graphicsLayer(alpha = logoAlpha * 0.6f, rotationZ = ringRotation)
                ) {
                    // The stroke is centred on this radius, so half of its 3 dp width lies outside
                    // the 180 dp canvas.
                    val glowRadius = size.width / 2f
                    drawCircle(color = Color(0xFFFF3B00).copy(0.10f), radius = glowRadius, style = Stroke(3.dp.toPx()))
                }

                // Actual App Logo
                Image(
                    painter = painterResource(id = com.renmerio.app.R.drawable.ic_app_logo_vector),
                    contentDescription = "App Logo",
                    modifier = Modifier
                        .size(140.dp)
                        .graphicsLayer(scaleX = logoScale, scaleY = logoScale, alpha = logoAlpha)
                )
            }

            Spacer(Modifier.height(28.dp))

            // ── 6. CRIC MAD TYPOGRAPHY ──
            Text(
                text = "CRICMAD",
                modifier = Modifier
                    .alpha(logoAlpha)
                    .offset(y = tagOffsetY.dp),
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = antaFontFamily,
                letterSpacing = titleLetterSpacing.sp
            )

            Spacer(Modifier.height(10.dp))

            // Kerned tagline
            Text(
                text = "LIVE · SPORTS · ENTERTAINMENT",
                modifier = Modifier
                    .alpha(textAlpha)
                    .offset(y = tagOffsetY.dp),
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 3.sp
            )

            Spacer(Modifier.height(16.dp))

            // Branded progress bar waiting period
            PremiumLoadingBar(
                modifier = Modifier
                    .width(120.dp)
                    .alpha(textAlpha)
            )
        }

        // ── BOTTOM INFO ──
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // App version label
            Text(
                text = "v15.0.0",
                color = Color.White.copy(alpha = 0.2f), fontSize = 11.sp, letterSpacing = 1.sp
            )
        }
    }
}

/**
 * Draws 25 particles that rise from 15 to 35 percent of the height and fade out above the top;
 * time is expected to run from 0 to 1, and when it restarts every particle returns to its start.
 */
@Composable
fun StadiumEmbers(time: Float) {
    // Remembered, so the random values are drawn once per entry into composition and stay fixed
    // across the recompositions each time change causes. Indices 0, 5, 10, 15 and 20 get the
    // non-white colour, 5 of the 25.
    val embers = remember {
        List(25) { i ->
            EmberParticle(
                xPos = (0f..1f).randomInRange(),
                speed = (0.5f..1.1f).randomInRange(),
                startY = (0.15f..0.35f).randomInRange(),
                size = (1.5f..4f).randomInRange(),
                alphaBase = (0.15f..0.55f).randomInRange(),
                waggle = (-0.08f..0.08f).randomInRange(),
                color = if (i % 5 == 0) Color(0xFFFF3B30) else Color.White
            )
        }
    }

    // Drifting "Disposed" embers logic
    Canvas(Modifier.fillMaxSize()) {
        // X sways by up to waggle either side, one sine cycle per time period; the remainder wraps
        // a sum above 1 back to the left, e.g. 1.03 becomes 0.03, while a negative sum stays
        // negative and lands just off the left edge.
        embers.forEach { ember ->
            val currentX = (ember.xPos + sin(time * 2 * Math.PI).toFloat() * ember.waggle) % 1f
            // Y shrinks as time grows, so the particle moves up. Example: startY 0.25 and speed
            // 1.0 give 0.05 at time 0.2, drawn at alphaBase × 0.95; at time 0.5 it is -0.25 and
            // skipped, since Kotlin's remainder keeps the sign.
            val currentY = (ember.startY - (time * ember.speed)) % 1.1f
            
            // A particle shows until it is 10 percent of the height above the top, then stays
            // hidden until time restarts; alpha falls with distance from the top edge, so a
            // particle at 0.35 keeps 65 percent of alphaBase.
            if (currentY > -0.1f) {
                drawCircle(
                    color = ember.color.copy(alpha = ember.alphaBase * (1f - abs(currentY))),
                    radius = ember.size.dp.toPx(),
                    center = Offset(
                        currentX * size.width,
                        currentY * size.height
                    )
                )
            }
        }
    }
}

/**
 * Returns a value from start up to but not including endInclusive, since nextFloat is in [0, 1);
 * e.g. for 0.5..1.1, nextFloat 0.5 gives 0.8. A new Random is made on each call.
 */
private fun ClosedFloatingPointRange<Float>.randomInRange(): Float {
    return start + Random().nextFloat() * (endInclusive - start)
}
