/*
 * Draws a five-item bottom navigation bar: a 300×88 dp box holds a 56 dp translucent bar, with a
 * row of icon buttons laid over it. The caller's selectedId picks the highlight, and taps are only
 * reported through onItemClick, so the caller must pass the new id back for the selection to move.
 * Springs drive the bar's clearance and curve radius and the Live button's lift when Live is
 * selected. An infinite transition pulses the Live icon while it is not selected.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renmerio.app.R
import io.github.fletchmckee.liquid.liquid
import io.github.fletchmckee.liquid.rememberLiquidState

@Composable
fun LiquidBottomNavigation(selectedId: Int, onItemClick: (Int) -> Unit) {
    val items = remember {
        listOf(
            NavItem(R.id.nav_categories, R.drawable.outline_live_tv_24, "Categories"),
            NavItem(R.id.nav_sports, R.drawable.sports_soccer_24, "Sports"),
            NavItem(R.id.nav_live, R.drawable.sensors_24, "Live"),
            NavItem(R.id.nav_highlights, R.drawable.cards_stack_24px, "Highlights"),
            NavItem(R.id.nav_news, R.drawable.newsmode_24px, "News")
        )
    }

    // An id missing from the list gives -1 from indexOfFirst, which is clamped to 0, so the first
    // item's index is used; for example, nav_sports gives 1.
    val selectedIndex = remember(selectedId) { items.indexOfFirst { it.id == selectedId }.coerceAtLeast(0) }
    
    animateFloatAsState(
        targetValue = selectedIndex.toFloat(),
        animationSpec = spring(stiffness = Spring.StiffnessMedium, dampingRatio = Spring.DampingRatioLowBouncy),
        label = "selected_index"
    )

    val isLiveSelected = selectedId == R.id.nav_live
    // Both shape values rise from zero only while Live is selected, using springs with no bounce
    // so the bar's outline does not overshoot.
    val structuralClearance by animateDpAsState(
        targetValue = if (isLiveSelected) 12.dp else 0.dp,
        animationSpec = spring(stiffness = Spring.StiffnessMedium, dampingRatio = Spring.DampingRatioNoBouncy),
        label = "clearance"
    )
    val curveRadius by animateDpAsState(
        targetValue = if (isLiveSelected) 24.dp else 0.dp,
        animationSpec = spring(stiffness = Spring.StiffnessMedium, dampingRatio = Spring.DampingRatioNoBouncy),
        label = "radius"
    )

    // Keyed on the two animated values, so a new shape is built on each frame of their animation
    // and every layer of the bar follows the same outline.
    val indicatorShape = remember(structuralClearance, curveRadius) {
        IndicatorShape(curveRadius, structuralClearance)
    }

    val liquidState = rememberLiquidState()

    val infiniteTransition = rememberInfiniteTransition(label = "live_pulse")
    // Alpha runs linearly from 0.3 to 1.0 over 1000 ms and then reverses, giving a 2 s full pulse.
    val liveOpacity by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(500 * 2, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "live_alpha"
    )

    Box(
        modifier = Modifier
            .width(300.dp)
            .height(88.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Both backgrounds, the border and the liquid effect share indicatorShape, so the layers
        // stay aligned as the shape animates.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color(0xFF1A1A1A).copy(alpha = 0.4f), indicatorShape)
                .background(Color.White.copy(alpha = 0.15f), indicatorShape)
                .border(
                    width = 1.5.dp,
                    color = Color.White.copy(alpha = 0.35f),
                    shape = indicatorShape
                )
                .liquid(liquidState) { shape = indicatorShape }
        )

        // The row matches the bar's 56 dp height and sits at the bottom of the 88 dp box, leaving
        // headroom above for the raised Live button.
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            items.forEachIndexed { _, item ->
                val isSelected = item.id == selectedId
                val isLive = item.id == R.id.nav_live
                
                // Raise the Live button above the bar while Live is selected
                val verticalOffset by animateDpAsState(
                    targetValue = if (isLive && isLiveSelected) -22.dp else 0.dp,
                    animationSpec = spring(stiffness = Spring.StiffnessMedium, dampingRatio = Spring.DampingRatioLowBouncy),
                    label = "offset_y"
                )

                // Live is a 48 dp circle, and the other items are 36 dp rounded squares.
                val shape = if (isLive) CircleShape else RoundedCornerShape(10.dp)
                val maxSize = if (isLive) 48.dp else 36.dp

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // containerColor is white only for a selected Live item, but the background
                    // modifier below paints white behind any selected item.
                    val colors = IconButtonDefaults.iconButtonColors(
                        containerColor = if (isLive && isSelected) Color.White else Color.Transparent,
                        contentColor = if (isSelected) Color.Black else Color.White.copy(alpha = 0.6f)
                    )
                    IconButton(
                        onClick = { onItemClick(item.id) },
                        modifier = Modifier
                            .offset(y = verticalOffset)
                            .size(maxSize)
                            .background(if (isSelected) Color.White else Color.Transparent, shape),
                        colors = colors
                    ) {
                        Icon(
                            painter = painterResource(item.icon),
                            contentDescription = item.label,
                            modifier = Modifier.alpha(if (item.id == R.id.nav_live && !isSelected) liveOpacity else 1f)
                        )
                    }
                }
            }
        }
    }
}
