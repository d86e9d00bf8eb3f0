/*
 * Turns the lazy list's scroll state into a snapshot flow and hands each emitted value to a
 * collector that holds both callbacks and the previous index and offset state.
 */
package com.renmerio.app.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import unnamed.ScrollPositionCollector
import unnamed.scrollStateSnapshot

/**
 * snapshotFlow never completes by itself, so this call suspends until the calling coroutine is
 * cancelled.
 */
suspend fun observeScrollState(
    scrollState: LazyListState,
    onScrollTopChanged: (Boolean) -> Unit,
    onScroll: (Int) -> Unit,
    previousIndex: MutableState<Int>,
    previousScrollOffset: MutableState<Int>
) = snapshotFlow(scrollStateSnapshot(scrollState, 13)).collect(
    ScrollPositionCollector(onScrollTopChanged, onScroll, previousIndex, previousScrollOffset)
)
