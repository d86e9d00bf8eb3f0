/*
 * Installs a touch listener that scales the view to 95% on press and back on release or cancel,
 * over 100 ms.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press effect: the view shrinks a little while pressed.
 */
object ViewUtils {
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyTouchEffect(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            // Returning false leaves the event unconsumed, so normal click handling still runs.
            false
        }
    }
}
