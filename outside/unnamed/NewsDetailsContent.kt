/*
 * Renders one section of a news detail screen as a lazy list item, picking the section from the
 * mode fixed at construction. The sections are an image box hosting an Android view, the article
 * body, a read-count line above a nested lazy column, and the title. The image view's update
 * callback and the nested column's content are both NewsDetailsBuilder instances whose kind
 * matches the mode. Each builder is remembered per news item, so it is rebuilt only when the item
 * changes.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.renmerio.app.data.model.NewsItem
import com.renmerio.app.ui.components.estimateReadCount

// mode: 0 = image area, 1 = body text, 2 = details column, anything else = title
class NewsDetailsContent(
    private val newsItem: NewsItem,
    private val mode: Int,
) {

    @Composable
    fun LazyItemScope.Render() {
        when (mode) {
            0 -> {
                // The box has a fixed 200dp height, and the hosted view fills it, so the image
                // area keeps its size whatever content the view holds.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFF111111)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The factory is remembered without keys, so one instance is reused across
                    // recompositions. The update object is keyed on newsItem, so a new kind 0
                    // builder is made only when the item changes.
                    AndroidView(
                        factory = remember { ContextViewFactory(10) },
                        modifier = Modifier.fillMaxSize(),
                        update = remember(newsItem) {
                            NewsDetailsBuilder(
                                item = newsItem,
                                kind = 0,
                            )
                        },
                    )
                }
                Spacer(Modifier.height(20.dp))
            }

            1 -> {
                // Uses fullContent unless it is null, empty or whitespace only, and otherwise
                // falls back to description; for example, a fullContent of "  " yields the trimmed
                // description. The trim happens after the choice, so it applies to either source.
                val cleanedDesc = (newsItem.fullContent.takeIf { !it.isNullOrBlank() } ?: newsItem.description).trim()
                Text(cleanedDesc, color = Color.White.copy(alpha = 0.85f), fontSize = 15.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp)
                Spacer(Modifier.height(60.dp))
            }

            2 -> {
                // navigationBarsPadding keeps the read line and the list clear of the system
                // navigation bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Keyed on title and timeAgo, so the estimate is recomputed only when one of
                    // them changes, not on every recomposition.
                    val readCount = remember(newsItem.title, newsItem.timeAgo) {
                        estimateReadCount(newsItem.title, newsItem.timeAgo)
                    }
                    Text(
                        text = "$readCount Reads · ${newsItem.timeAgo}",
                        color = Color.White.copy(alpha = 0.4f),
                        fontSize = 11.sp,
                    )
                    Spacer(Modifier.height(16.dp))
                    // The content lambda is a kind 2 builder, remembered per newsItem in the same
                    // way as the image's update object.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        content = remember(newsItem) {
                            NewsDetailsBuilder(
                                item = newsItem,
                                kind = 2,
                            )
                        },
                    )
                }
            }

            else -> {
                // The title is trimmed so stray leading or trailing whitespace doesn't shift the
                // 20sp heading.
                Text(newsItem.title.trim(), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold, lineHeight = 27.sp)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
