/*
 * Shows a list of sports highlights with a row of filter chips above it, all driven by the
 * LiveData of MainViewModel. HighlightsScreen observes highlights, loading, error and filter, and
 * uses them to pick one of four states for the content area: a spinner, an error with a retry
 * button, an empty message, or the list. The list is a RecyclerView hosted through AndroidView.
 * Tapping a chip calls model.setFilter. When the observed filter then differs from the remembered
 * one, shouldRefresh makes the next list update replace the adapter's contents instead of
 * submitting them. The adapter's onLoadMore hands the view context to onHighlightLoad, so loading
 * further pages is left to the caller.
 */
package com.renmerio.app.ui.components

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renmerio.app.R
import com.renmerio.app.ui.viewmodel.MainViewModel

@Composable
fun HighlightsScreen(model: MainViewModel, modifier: Modifier, onHighlightClick: (Highlight) -> Unit, onHighlightLoad: (Context) -> Unit) {
    // Each observeAsState default is used until its LiveData emits, so the first composition sees
    // an empty list, not loading, no error and the "all" filter.
    val highlights by model.highlights.observeAsState(emptyList())
    val loading by model.loading.observeAsState(false)
    val error by model.error.observeAsState(null)
    val filter by model.filter.observeAsState("all")
    val context = LocalContext.current
    // remember keeps only the filter seen on first composition; after that, the value changes only
    // through the comparison below.
    val previousFilter = remember { mutableStateOf(filter) }
    // Set during composition and cleared by the AndroidView update block. Its only role is to tell
    // that block whether to replace or merge.
    val shouldRefresh = remember { mutableStateOf(false) }
    
    // A changed filter makes the list be replaced instead of merged
    if (filter != previousFilter.value) {
        // For example, switching from "all" to "cricket" stores "cricket" and sets the flag. The
        // flag then stays true until the list branch is composed and consumes it, even if the list
        // is empty or loading in between.
        previousFilter.value = filter
        shouldRefresh.value = true
    }

    // Each triple holds a display label, the value passed to setFilter, and an icon. The middle
    // value is also compared with the observed filter to mark the selected chip. "nba" shares the
    // basketball icon and "nhl" the hockey icon.
    val chips = remember {
        listOf(
            Triple("All", "all", R.drawable.apps_24px),
            Triple("Cricket", "cricket", R.drawable.sports_cricket_24px),
            Triple("Football", "football", R.drawable.sports_soccer_24px),
            Triple("American Football", "american-football", R.drawable.sports_rugby_24px),
            Triple("Basketball", "basketball", R.drawable.sports_basketball_24px),
            Triple("Hockey", "hockey", R.drawable.sports_hockey_24px),
            Triple("Baseball", "baseball", R.drawable.sports_baseball_24px),
            Triple("NBA", "nba", R.drawable.sports_basketball_24px),
            Triple("NHL", "nhl", R.drawable.sports_hockey_24px)
        )
    }

    // The constant key runs this once when the screen enters composition, not on later filter
    // changes. It loads only when nothing is shown, nothing is loading and no error is pending, so
    // returning to a screen that already has data does not reload it.
    LaunchedEffect(true) {
        if (highlights.isEmpty() && !loading && error == null) {
            model.loadHighlights(filter)
        }
    }

    Column(
        modifier = modifier.fillMaxSize().background(Color.Black),
        verticalArrangement = Arrangement.Top
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 2.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip becomes its own LazyRow item, without a key.
            chips.forEach { (label, value, iconRes) ->
                item {
                    // The selected state, the icon tint and the border colour all come from the
                    // same filter == value test, so exactly the chip whose value matches the
                    // current filter is highlighted.
                    FilterChip(
                        selected = filter == value,
                        onClick = { model.setFilter(value) },
                        label = {
                            Text(label, fontSize = 12.sp)
                        },
                        leadingIcon = {
                            Icon(painter = painterResource(iconRes), contentDescription = label, modifier = Modifier.size(18.dp), tint = if (filter == value) Color.White else Color.White.copy(alpha = 0.5f))
                        },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = Color.White.copy(alpha = 0.15f),
                            selectedLabelColor = Color.White,
                            containerColor = Color.White.copy(alpha = 0.05f),
                            labelColor = Color.White.copy(alpha = 0.5f),
                            iconColor = Color.White.copy(alpha = 0.5f),
                            disabledContainerColor = Color.White.copy(alpha = 0.05f)
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            selected = filter == value,
                            enabled = true,
                            borderColor = if (filter == value) Color.White else Color.White.copy(alpha = 0.1f),
                            selectedBorderColor = Color.White,
                            borderWidth = 1.dp
                        ),
                        shape = RoundedCornerShape(20.dp)
                    )
                }
            }
        }

        // weight(1f) gives the content area all the height left below the chip row.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // Branch order matters. The spinner and error views appear only while the list is
            // empty, so a load or error that arrives while highlights exist leaves the list on
            // screen. If loading is true and error is set with an empty list, the spinner wins.
            when {
                loading && highlights.isEmpty() -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = Color.White,
                            strokeWidth = 3.dp
                        )
                    }
                }

                error != null && highlights.isEmpty() -> {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = error ?: "An error occurred",
                            color = Color(0xFFF44336),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.height(18.dp))
                        // Retry reloads with whatever filter is currently observed.
                        Button(
                            onClick = { model.loadHighlights(filter) },
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.White,
                                contentColor = Color.Black
                            )
                        ) {
                            Text("Try Again")
                        }
                    }
                }

                // Reached only when the list is empty and the model is neither loading nor
                // reporting an error.
                highlights.isEmpty() -> {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_empty), contentDescription = "Empty", modifier = Modifier.size(72.dp), tint = Color.White.copy(alpha = 0.3f))
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "No highlights available",
                            color = Color.White.copy(alpha = 0.5f),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                else -> {
                    // The factory runs when this branch enters composition, so the adapter starts
                    // with the highlights current at that moment. Later lists arrive through the
                    // update block. Because the branch leaves composition whenever the list
                    // becomes empty, a new RecyclerView and adapter are built each time the list
                    // reappears.
                    AndroidView(factory = { viewContext ->
                        RecyclerView(viewContext).apply {
                            // false keeps items in normal order rather than reversed.
                            layoutManager = LinearLayoutManager(viewContext, LinearLayoutManager.VERTICAL, false)
                            // Declares that adapter content changes do not alter the
                            // RecyclerView's own size, which always fills its parent.
                            setHasFixedSize(true)
                            itemAnimator = object : DefaultItemAnimator() {
                                init {
                                    // Turning off change animations avoids cross-fading items that
                                    // are rebound in place. Add, remove and move still animate for
                                    // 180 ms.
                                    supportsChangeAnimations = false
                                    addDuration = 180L
                                    removeDuration = 180L
                                    moveDuration = 180L
                                    changeDuration = 180L
                                }
                            }
                            layoutParams =
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            // onLoadMore passes the RecyclerView's own context, not the
                            // composition's LocalContext.
                            adapter = HighlightsAdapter(
                                highlights = highlights,
                                onHighlightClick = { highlight -> onHighlightClick(highlight) },
                                onLoadMore = { onHighlightLoad(viewContext) }
                            )
                        }
                    }, modifier = Modifier.fillMaxSize(), update = { recyclerView ->
                        val adapter = recyclerView.adapter
                        if (adapter is HighlightsAdapter) {
                            val list = highlights
                            // A pending filter change replaces the adapter's whole list, and the
                            // flag is cleared right after. Every later emission for the same
                            // filter goes through submitHighlights instead.
                            if (shouldRefresh.value) {
                                adapter.replaceAll(list)
                                shouldRefresh.value = false
                            } else {
                                adapter.submitHighlights(list)
                            }
                        }
                    })
                }
            }
        }
    }
}
