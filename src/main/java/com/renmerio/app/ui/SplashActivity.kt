/*
 * Shows a branded splash screen that resolves the API URL and preloads events while staged Compose
 * animations play, then calls onFinished. SplashScreen layers a drifting spotlight, the
 * StadiumEmbers particle field, an animated logo with a rotating dashed ring, the title, the
 * tagline, PremiumLoadingBar and a version label. One shared infinite transition drives the ring
 * rotation, the spotlight drift and the ember clock. Two delayed effects flip boolean phases, and
 * each phase starts its own group of one-shot animations.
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
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renmerio.app.R
import com.renmerio.app.data.network.RetrofitClient
import com.renmerio.app.data.repository.EventsRepository

import java.util.Random

import kotlin.math.PI
import kotlin.math.sin
import kotlin.ranges.ClosedRange

import kotlinx.coroutines.delay

private val BrandLimeDim = Color(0x33FFFFFF)
/**
 * Also used to repaint the full-screen canvas, so the spotlight gradient is drawn over this exact
 * color.
 */
private val BlackBg = Color(0xFF020202)

// Branding font (Anta)
private val AntaFontFamily = FontFamily(Font(R.font.anta))

@Composable
fun SplashScreen(
    versionName: String,
    onFinished: () -> Unit
) {
    // LaunchedEffect keyed on Unit runs this loading block once while the screen stays in
    // composition, alongside the separate phase timers below.
    LaunchedEffect(Unit) {
        val start = System.currentTimeMillis()
        // Resolve the API URL before loading events
        RetrofitClient.fetchAndSetApiUrl()
        val repo = EventsRepository()
        repo.getEvents(true)
        val elapsed = System.currentTimeMillis() - start
        // The loading time is subtracted, so the splash lasts at least 3200 ms. For example, 1200
        // ms of loading leaves a 2000 ms delay, while 4000 ms of loading gives a negative value
        // and onFinished runs at once.
        val remaining = 3200L - elapsed
        if (remaining > 0) delay(remaining)
        onFinished()
    }

    // The logo phase flips 200 ms after the first frame, starting the scale, alpha and
    // letter-spacing animations from their initial values.
    var logoPhase by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { delay(200); logoPhase = true }
    
    // The medium-bouncy spring grows the logo from 40% and overshoots slightly before it settles
    // at full size.
    val logoScale by animateFloatAsState(
        targetValue = if (logoPhase) 1f else 0.4f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow),
        label = "logoScale"
    )
    val logoAlpha by animateFloatAsState(
        targetValue = if (logoPhase) 1f else 0f,
        animationSpec = tween(800, easing = LinearOutSlowInEasing),
        label = "logoAlpha"
    )
    // Runs for 2200 ms, far longer than the 800 ms fade, so the title keeps spreading from 2 to 12
    // sp after it is fully visible.
    val logoSpacing by animateFloatAsState(
        targetValue = if (logoPhase) 12f else 2f,
        animationSpec = tween(2200, easing = LinearOutSlowInEasing),
        label = "letterSpacing"
    )

    // The tagline phase starts at 800 ms, so its 1000 ms fade and slide finish about 1800 ms after
    // launch.
    var tagPhase by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { delay(800); tagPhase = true }
    
    val tagAlpha by animateFloatAsState(
        targetValue = if (tagPhase) 1f else 0f,
        animationSpec = tween(1000, easing = LinearOutSlowInEasing),
        label = "tagAlpha"
    )
    // This offset is applied to both the title and the tagline, so the title fades in from 200 ms
    // but only starts sliding up from 25 dp at 800 ms.
    val tagOffset by animateFloatAsState(
        targetValue = if (tagPhase) 0f else 25f,
        animationSpec = tween(1000, easing = LinearOutSlowInEasing),
        label = "tagOffset"
    )

    // One transition is shared by the ring, the spotlight and the embers, so they all stay on the
    // same frame clock.
    val infiniteTransition = rememberInfiniteTransition(label = "ambient")

    // Restart jumps from 360 back to 0, which is the same angle, so the ring turns without a
    // visible seam.
    val ringAngle by infiniteTransition.animateFloat(
        label = "ringRotation",
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(
            tween(14000, easing = LinearEasing),
            RepeatMode.Restart
        )
    )

    // The X and Y periods differ (7000 vs 6000 ms) and both reverse, so the spotlight traces a
    // shifting path inside 20–80% of the width and 30–70% of the height.
    val spotlightX by infiniteTransition.animateFloat(
        label = "spotlightX",
        initialValue = 0.2f, targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            tween(7000, easing = FastOutSlowInEasing),
            RepeatMode.Reverse
        )
    )

    val spotlightY by infiniteTransition.animateFloat(
        label = "spotlightY",
        initialValue = 0.3f, targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            tween(6000, easing = FastOutSlowInEasing),
            RepeatMode.Reverse
        )
    )

    // Acts as a 12-second normalized clock that StadiumEmbers turns into particle positions and
    // flicker.
    val emberProgress by infiniteTransition.animateFloat(
        label = "emberTime",
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(12000, easing = LinearEasing),
            RepeatMode.Restart
        )
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BlackBg)
            .systemBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The canvas repaints the background, so the translucent spotlight always blends over
            // a known black.
            drawRect(BlackBg)

            val spotCX = size.width * spotlightX
            val spotCY = size.height * spotlightY
            // The radius is 0.9 of the shorter side. For example, a 400×800 px canvas gives a 360
            // px glow.
            val spotRadius = size.minDimension * 0.9f

            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color(0x15FFFFFF),
                        Color.Transparent
                    ),
                    center = Offset(spotCX, spotCY),
                    radius = spotRadius
                ),
                center = Offset(spotCX, spotCY),
                radius = spotRadius
            )
        }

        StadiumEmbers(emberProgress)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(190.dp),
                contentAlignment = Alignment.Center
            ) {
                // requiredSize ignores the 190 dp parent bound, so this 380 dp halo stays centered
                // on the logo and spills past its box.
                Canvas(modifier = Modifier.requiredSize(380.dp)) {
                    drawCircle(
                        brush = Brush.radialGradient(
                            colors = listOf(Color(0x0EFFFFFF), Color.Transparent),
                            center = center,
                            radius = size.minDimension * 0.45f
                        ),
                        radius = size.minDimension * 0.45f,
                        center = center
                    )
                }
                // The ring fades in with the logo but peaks at 60% opacity, and rotationZ spins it
                // around the layer's center.
                Canvas(
                    modifier = Modifier
                        .size(180.dp)
                        .graphicsLayer(
                            alpha = logoAlpha * 0.6f,
                            rotationZ = ringAngle
                        )
                ) {
                    // The radius is 0.46 of 180 dp, about 82.8 dp, leaving room inside the canvas
                    // for the 1 dp stroke. The dashes alternate 15 px on and 15 px off.
                    drawCircle(
                        color = Color.White,
                        radius = size.minDimension * 0.46f,
                        style = Stroke(
                            width = 1.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(15f, 15f))
                        )
                    )
                }
                Image(
                    painter = painterResource(R.drawable.ic_app_logo_vector),
                    contentDescription = "App Logo",
                    modifier = Modifier
                        .size(140.dp)
                        .graphicsLayer(
                            scaleX = logoScale,
                            scaleY = logoScale,
                            alpha  = logoAlpha
                        )
                )
            }

            Spacer(Modifier.height(28.dp))

            // Its opacity follows logoAlpha, but its vertical offset follows the tagline phase.
            Text(
                text = "CRICMAD",
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = logoSpacing.sp,
                fontFamily = AntaFontFamily,
                modifier = Modifier
                    .alpha(logoAlpha)
                    .offset(y = tagOffset.dp)
            )

            Spacer(Modifier.height(10.dp))

            Text(
                text = "LIVE · SPORTS · ENTERTAINMENT",
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 3.sp,
                modifier = Modifier
                    .alpha(tagAlpha)
                    .offset(y = tagOffset.dp)
            )

            Spacer(Modifier.height(16.dp))

            // High-End Premium Loading Bar
            PremiumLoadingBar(
                modifier = Modifier
                    .width(120.dp)
                    .alpha(tagAlpha)
            )
        }

        // This column is aligned to the bottom of the outer Box, independent of the centered
        // content column.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "v$versionName",
                color = Color.White.copy(alpha = 0.2f),
                fontSize = 11.sp,
                letterSpacing = 1.sp
            )
        }
    }
}

/**
 * Draws 25 particles whose positions and brightness are pure functions of the time value, which
 * runs from 0 to 1. Each particle rises at its own speed, drifts sideways and wraps around the
 * screen edges.
 */
@Composable
fun StadiumEmbers(time: Float) {
    val particleCount = 25

    // remember keeps the random parameters across the per-frame recompositions caused by time
    // changing. Without it, every frame would reshuffle the particles. Every fifth index (0, 5,
    // 10, 15, 20) is tinted red, which gives 5 red embers.
    val particles = remember {
        (0 until particleCount).map { i ->
            EmberParticle(
                xRatio = (0f..1f).random(),
                yStartRatio = (0.5f..1.1f).random(), 
                speed = (0.15f..0.35f).random(),
                size = (1.5f..4f).random(),
                maxAlpha = (0.15f..0.55f).random(),
                drift = (-0.08f..0.08f).random(), 
                color = if (i % 5 == 0) Color(0xFFFF3B30) else Color.White 
            )
        }
    }

    Canvas(modifier = Modifier.fillMaxSize()) {
        particles.forEach { p ->
            val yRatio = (p.yStartRatio - (p.speed * time)) % 1f
            // Kotlin's % keeps the sign of the dividend, so negative results are shifted by 1. For
            // example, a start of 0.2, a speed of 0.3 and a time of 1 give -0.1, which maps to
            // 0.9, near the bottom. A start above 1, such as 1.1, wraps to 0.1.
            val py = size.height * (if (yRatio < 0) yRatio + 1f else yRatio)

            val xRatio = (p.xRatio + (p.drift * time)) % 1f
            // Negative drift wraps the same way, so particles leaving one side re-enter from the
            // other.
            val px = size.width * (if (xRatio < 0) xRatio + 1f else xRatio)
            
            // The flicker frequency scales with speed. At speed 0.25 the phase covers exactly one
            // sine cycle per 12-second sweep.
            val flickerPhase = (time * 2f * PI.toFloat() * p.speed * 4f)
            // The factor swings between 0.5 and 1.0, so each ember's alpha varies between half and
            // all of its maxAlpha.
            val flicker = 0.75f + 0.25f * sin(flickerPhase)
            val flickerAlpha = p.maxAlpha * flicker
            
            drawCircle(
                color = p.color.copy(alpha = flickerAlpha),
                radius = p.size.dp.toPx(),
                center = Offset(px, py)
            )
        }
    }
}

// Uniform random value within the range
private fun ClosedRange<Float>.random(): Float =
    start + Random().nextFloat() * (endInclusive - start)

/**
 * Draws a thin track with a bright band sweeping left to right every 1500 ms. It has its own
 * infinite transition, so its timing is independent of the splash ambience.
 */
@Composable
fun PremiumLoadingBar(
    modifier: Modifier = Modifier
) {
    val progress by rememberInfiniteTransition(label = "bar_shimmer").animateFloat(
        label = "barProgress",
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(1500, easing = LinearEasing),
            RepeatMode.Restart
        )
    )

    // The height is fixed at 2 dp, and the width comes from the caller's modifier.
    Canvas(modifier = modifier.height(2.dp)) {
        // A 1 dp radius is half the bar's height, giving fully rounded ends.
        val cornerRadius = CornerRadius(1.dp.toPx())
        
        drawRoundRect(
            color = Color.White.copy(alpha = 0.08f),
            cornerRadius = cornerRadius
        )
        
        // The band spans 70% of the width and is centered on progress. For example, at width 300
        // px and progress 0.5 it runs from 45 to 255 px, and at progress 0 it runs from -105 to
        // 105 px, so it slides in from the left edge.
        val startX = (progress - 0.35f) * size.width
        val endX = size.width * (progress + 0.35f)
        
        // The gradient is applied over the whole rounded rect. Its transparent end stops extend
        // beyond startX and endX, so only the moving band shows over the track.
        drawRoundRect(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    Color.Transparent,
                    Color(0xFFCCCCCC),
                    Color.White,
                    Color(0xFFCCCCCC),
                    Color.Transparent
                ),
                startX = startX,
                endX = endX
            ),
            cornerRadius = cornerRadius
        )
    }
}
