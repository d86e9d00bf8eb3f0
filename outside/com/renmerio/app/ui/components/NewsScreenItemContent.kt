/*
 * Renders the news item at one index of a lazy list as a PremiumNewsCard, with a click action tied
 * to that item and the shared selection state.
 */
package com.renmerio.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.renmerio.app.data.model.NewsItem
import unnamed.newsItemSelectAction

@Composable
fun NewsScreenItemContent(scope: LazyItemScope, index: Int, items: List<NewsItem>, selectedNewsItem: MutableState<NewsItem?>) {
    val newsItem = items[index]
    // Keying remember on newsItem keeps the same click action across recompositions and rebuilds
    // it only when a different item lands at this index.
    return PremiumNewsCard(item = newsItem, onClick = remember(newsItem) { newsItemSelectAction(newsItem, selectedNewsItem, 1) })
}
