/*
 * Provides two callbacks over the same pair of states, chosen by branch. Branch 0 pushes the
 * current list into a RecyclerView hosted in a FrameLayout and, if a scroll was requested, posts
 * it once. Any other branch fills a lazy list with one entry per item plus a trailing footer. Both
 * read items.value when invoked, so each call sees the latest list. Both also share scrollPending,
 * which branch 0 clears and the item content receives.
 */
package unnamed

import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.ui.adapter.HighlightsAdapter
import com.renmerio.app.ui.components.`NewsScreenKt$NewsScreen$lambda$14$2$0$$inlined$items$default$1`
import com.renmerio.app.ui.components.`NewsScreenKt$NewsScreen$lambda$14$2$0$$inlined$items$default$3`
import com.renmerio.app.ui.components.`NewsScreenKt$NewsScreen$lambda$14$2$0$$inlined$items$default$4`

class ListUpdateHandler(
    private val items: State<Any?>,
    private val scrollPending: MutableState<Boolean>,
    private val branch: Int
) : Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any = when (branch) {
        0 -> {
            val frameLayout = arg as FrameLayout
            // The safe casts skip the adapter update when the first child is not a RecyclerView or
            // has no HighlightsAdapter. The scroll flag is still checked and cleared in that case,
            // even though nothing gets posted.
            val rv = frameLayout.getChildAt(0) as? RecyclerView
            val adapter = rv?.adapter as? HighlightsAdapter
            adapter?.updateHighlights(items.value as List<Nothing>)

            if (scrollPending.value) {
                rv?.post(DispatchRunnable(rv, 20))
                // The flag is cleared right after posting, so later updates do not scroll again
                // until something sets it once more.
                scrollPending.value = false
            }
            Unit
        }
        else -> {
            val lazyListScope = arg as LazyListScope
            val newsItems = items.value as List<*>
            val contentTypeOf = `NewsScreenKt$NewsScreen$lambda$14$2$0$$inlined$items$default$1`.INSTANCE
            // With key = null, items are identified by position. Content type and item content are
            // both built from the same newsItems snapshot.
            lazyListScope.items(
                count = newsItems.size,
                key = null,
                contentType = `NewsScreenKt$NewsScreen$lambda$14$2$0$$inlined$items$default$3`(
                    contentTypeOf, newsItems,
                ) as (Int) -> Any?,
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    `NewsScreenKt$NewsScreen$lambda$14$2$0$$inlined$items$default$4`(newsItems, scrollPending),
                ) as @Composable LazyItemScope.(Int) -> Unit,
            )
            // The footer is added after all items, so it is always the last entry, even when the
            // list is empty.
            lazyListScope.item(
                key = null,
                contentType = null,
                content = NewsLayoutSize.footerContent,
            )
            Unit
        }
    }
}
