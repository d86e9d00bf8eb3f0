/*
 * Reads the selection from the activity's adapter and changes notifications through the activity's
 * repository; on destroy it clears the activity's actionMode field and the selection, so both are
 * reset however the mode ends.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.renmerio.app.R
import com.renmerio.app.ui.NotificationActivity

/**
 * Action mode of the notification multi-select: the title counts the selection, the menu deletes
 * or marks read the selected notifications, and closing it clears the selection.
 */
class NotificationActionModeCallback(private val activity: NotificationActivity) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_notification_selection, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Recomputed whenever the mode is prepared, e.g. three selected ids show "3 selected".
        mode.title = "${activity.adapter.selectedItemIds.size} selected"
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Selected ids with no matching item are skipped.
        val selected = activity.adapter.items.filter { it.id in activity.adapter.selectedItemIds }
        when (item.itemId) {
            R.id.action_delete -> selected.forEach { activity.repository.deleteNotification(it) }
            R.id.action_mark_read -> selected.forEach { activity.repository.markAsRead(it) }
            else -> return false
        }
        // Finishing runs onDestroyActionMode, which clears the selection.
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        activity.actionMode = null
        activity.adapter.clearSelection()
    }
}
