/*
 * Draws a pill-shaped, translucent bottom bar with three icon buttons whose selection is entirely
 * controlled by the caller. The caller passes the selected id in, and taps are reported back
 * through onItemClick without any local state change. When the Live item is selected, its icon
 * tint pulses red using an infinite alpha animation.
 */
package com.renmerio.app.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.renmerio.app.R
import io.github.fletchmckee.liquid.liquid
import io.github.fletchmckee.liquid.rememberLiquidState

/**
 * Stateless: the highlight moves only if the caller updates selectedItemId in response to
 * onItemClick.
 */
@Composable
fun LiquidBottomNavigation(
    selectedItemId: Int,
    onItemClick: (Int) -> Unit
) {
    val backdrop = rememberLiquidState()
    
    val pulseTransition = rememberInfiniteTransition(label = "live_pulse")
    // Alpha ramps linearly from 0.3 to 1.0 over 1000 ms, then reverses, so one full pulse takes 2
    // s; the transition keeps running even when Live is not selected.
    val pulseAlpha by pulseTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = "live_alpha"
    )

    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color(0xFF1A1A1A).copy(alpha = 0.5f))
            .liquid(backdrop) {
                shape = CircleShape
                frost = 16.dp
                curve = 0.4f
                refraction = 0.1f
                dispersion = 0.2f
                saturation = 0.5f
            }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The list order is the left-to-right display order; each id is what onItemClick receives.
        val items = listOf(
            BottomNavItem(R.id.nav_categories, R.drawable.outline_live_tv_24, "Categories"),
            BottomNavItem(R.id.nav_live, R.drawable.sensors_24, "Live"),
            BottomNavItem(R.id.nav_sports, R.drawable.sports_soccer_24, "Sports")
        )

        items.forEach { item ->
            val isSelected = selectedItemId == item.id
            IconButton(
                onClick = { onItemClick(item.id) },
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(8.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = if (isSelected) Color.White else Color.Transparent,
                    contentColor = if (isSelected) Color.Black else Color.White.copy(alpha = 0.6f)
                )
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(item.iconRes),
                    contentDescription = item.title,
                    modifier = Modifier.padding(4.dp),
                    tint = if (item.id == R.id.nav_live && isSelected) {
                        Color(0xFFFF3B30).copy(alpha = pulseAlpha)
                    } else {
                        LocalContentColor.current
                    }
                )
            }
        }
    }
}
