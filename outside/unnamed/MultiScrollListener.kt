/*
 * Reacts to RecyclerView scroll events in one of three ways chosen by kind. Kind 0 recomputes a
 * ScrollbarController's scrollbar need and thumb geometry; kind 1 hides or shows MainActivity's
 * bar on vertical scrolling; any other kind shrinks or extends PlayerActivity's chat button while
 * chat is shown. The target must be of the type its kind expects.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.ui.MainActivity
import com.renmerio.app.ui.PlayerActivity
import kotlin.math.min

class MultiScrollListener(@JvmField val target: Any, @JvmField val kind: Int) : RecyclerScrollListener() {
    override fun onScrolled(view: RecyclerView, dy: Int) {
        when (kind) {
            0 -> {
                val scroller = target as ScrollbarController
                val xOffset = view.computeHorizontalScrollOffset()
                val yOffset = view.computeVerticalScrollOffset()
                with(scroller) {
                    val minimumRange = scrollbarMinimumRange
                    val yRange = recyclerView.computeVerticalScrollRange()
                    // A bar is needed only when the content is longer than the view and the view
                    // is at least the minimum range. For example, range 3000, height 1000 and
                    // minimum 50 give true.
                    needVerticalScrollbar = yRange - viewHeight > 0 && viewHeight >= minimumRange
                    val xRange = recyclerView.computeHorizontalScrollRange()
                    needHorizontalScrollbar = xRange - viewWidth > 0 && viewWidth >= minimumRange
                    if (needVerticalScrollbar || needHorizontalScrollbar) {
                        if (needVerticalScrollbar) {
                            val middleScreenPos = yOffset + viewHeight.toFloat() / 2.0f
                            // Maps the middle of the visible area into view space. With offset
                            // 500, height 1000 and range 4000: (500 + 500) * 1000 / 4000 = 250.
                            verticalThumbCenterY = (middleScreenPos * viewHeight.toFloat() / yRange.toFloat()).toInt()
                            // The thumb is proportional to the visible fraction, capped at the
                            // view height. With the same numbers: 1000 * 1000 / 4000 = 250, using
                            // integer division.
                            verticalThumbHeight = min(viewHeight, viewHeight * viewHeight / yRange)
                        }
                        if (needHorizontalScrollbar) {
                            val middleScreenPos = xOffset + viewWidth.toFloat() / 2.0f
                            horizontalThumbCenterX = (middleScreenPos * viewWidth.toFloat() / xRange.toFloat()).toInt()
                            horizontalThumbWidth = min(viewWidth, viewWidth * viewWidth / xRange)
                        }
                        // Only states 0 and 1 are moved to 1 while a bar is needed. Any other
                        // state is left as it is.
                        if (state == 0 || state == 1) {
                            setState(1)
                        }
                    } else {
                        if (state != 0) {
                            setState(0)
                        }
                    }
                }
            }
            1 -> {
                val activity = target as MainActivity
                // Scrolls of 12 px or less either way do nothing. The visibility checks keep
                // hideBar and showBar from being called again while the bar is already in that
                // state.
                if (dy > 12 && activity.isBarVisible) {
                    activity.hideBar()
                } else if (dy < -12 && !activity.isBarVisible) {
                    activity.showBar()
                }
            }
            else -> {
                val activity = target as PlayerActivity
                // Nothing happens while chat is hidden. Otherwise a scroll beyond 10 px shrinks or
                // extends the button, but only if it is not already in that state.
                if (!activity.isChatHidden.value) {
                    if (dy > 10 && activity.binding.fabChat.isExtended) {
                        activity.binding.fabChat.shrink()
                    } else if (dy < -10 && !activity.binding.fabChat.isExtended) {
                        activity.binding.fabChat.extend()
                    }
                }
            }
        }
    }
}
