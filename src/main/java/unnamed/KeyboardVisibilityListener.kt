package unnamed

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.renmerio.app.ui.MainActivity
import kotlin.jvm.internal.Ref

class KeyboardVisibilityListener(@JvmField val activity: MainActivity, @JvmField val wasKeyboardVisible: Ref.BooleanRef) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        activity.binding.root.getWindowVisibleDisplayFrame(rect)
        val screenHeight = activity.binding.root.rootView.height
        // The height hidden below the visible frame; e.g. a 2000
        // px root with the frame bottom at 1200 gives 800.
        val hiddenHeight = screenHeight - rect.bottom
        // Above 15% of the root height counts as the keyboard being open; with a 2000 px root,
        // anything over 300 px hidden.
        val isKeyboardVisible = hiddenHeight > screenHeight * 0.15
        // Fires only on the change from shown to hidden, so layouts that repeat with the keyboard
        // already closed do not call it again.
        if (wasKeyboardVisible.element && !isKeyboardVisible) {
            activity.hideSearchBar()
        }
        wasKeyboardVisible.element = isKeyboardVisible
    }
}
