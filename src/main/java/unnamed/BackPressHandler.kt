package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.renmerio.app.R
import com.renmerio.app.ui.NotificationActivity

/**
 * Back on the notification screen: an open drawer is closed first, otherwise the screen finishes.
 */
class BackPressHandler(private val activity: NotificationActivity) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so this callback takes every back press.
     */
    override fun handleOnBackPressed() {
        // The drawer is looked up on every press, so the layout must contain drawerLayout.
        val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            activity.finish()
        }
    }
}
