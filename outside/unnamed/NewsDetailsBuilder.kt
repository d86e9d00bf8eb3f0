/*
 * Serves as three callbacks bound to one news item. Kinds 0 and 1 load its cover image into an
 * ImageView with Glide, and any other kind adds the item's detail rows to a lazy list.
 */
package unnamed

import android.widget.ImageView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bumptech.glide.Glide
import com.renmerio.app.R
import com.renmerio.app.data.model.NewsItem

class NewsDetailsBuilder(
    @JvmField val item: NewsItem,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    // `kind` selects which of the merged callbacks runs.
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> loadCoverImage(arg as ImageView)
            1 -> loadCoverImage2(arg as ImageView)
            else -> {
                val scope = arg as LazyListScope
                // Rows are added in a fixed order: NewsDetailsItem kind 3, then kind 0 only when
                // coverImage is neither null nor blank, then kind 1. A coverImage of "  "
                // therefore yields just two rows.
                scope.item(
                    content = composableLambdaInstance(676394535, true, NewsDetailsItem(item, 3))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                if (!item.coverImage.isNullOrBlank()) {
                    scope.item(
                        content = composableLambdaInstance(929348908, true, NewsDetailsItem(item, 0))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                scope.item(
                    content = composableLambdaInstance(30308048, true, NewsDetailsItem(item, 1))
                        as (@Composable LazyItemScope.() -> Unit)
                )
            }
        }
    }

    private fun loadCoverImage(view: ImageView) {
        // The gradient drawable shows while the image loads and also replaces it if loading fails.
        Glide.with(view.context).load(item.coverImage)
            .placeholder(R.drawable.bg_premium_gradient)
            .error(R.drawable.bg_premium_gradient).into(view)
    }

    private fun loadCoverImage2(view: ImageView) {
        Glide.with(view.context).load(item.coverImage)
            .placeholder(R.drawable.bg_premium_gradient)
            .error(R.drawable.bg_premium_gradient).into(view)
    }
}
