/*
 * Draws one sport chip in a lazy list from a list of label, sport and icon-resource triples. A
 * chip is highlighted when its sport equals the current value of a shared selection state. Reading
 * selectedSport.value inside the composable subscribes each chip to that state, so chips recompose
 * when the selection changes. Clicks go through a HighlightClickAction built from the selection
 * flag, the view model and the chip's sport.
 */
package com.renmerio.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmerio.app.ui.viewmodel.MainViewModel
import unnamed.HighlightClickAction

class HighlightItemContent(
    private val items: List<Triple<String, String, Int>>,
    private val viewModel: MainViewModel,
    private val selectedSport: State<String>
) {
    @Composable
    fun LazyItemScope.HighlightItem(index: Int) {
        // The triple order is fixed: the first value is shown text and icon description, the
        // second is the key compared with the selection, and the third is a drawable resource id;
        // an index outside items throws.
        val (label, sport, iconRes) = items[index]
        val isSelected = selectedSport.value == sport
        // Keying remember on isSelected, viewModel and sport rebuilds the click action when the
        // chip's selection flips. Without the isSelected key, the action would keep the flag from
        // its first composition.
        val onClick = remember(isSelected, viewModel, sport) {
            HighlightClickAction(isSelected, viewModel, sport)
        }
        // Modifier order matters: clip comes before background so the fill is rounded. Clickable
        // comes before padding, so the whole 40 dp chip, padding included, takes taps.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(if (isSelected) Color.White else Color(0xFF1A1A1A))
                .border(
                    width = 1.5.dp,
                    color = if (isSelected) Color.White else Color(0x33FFFFFF),
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = label,
                    modifier = Modifier.size(20.dp),
                    tint = if (isSelected) Color.Black else Color(0xFFB3B3B3)
                )
                // Unselected chips show only the icon, so a chip widens when it becomes selected.
                if (isSelected) {
                    Text(
                        text = label,
                        color = Color.Black,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
