/*
 * Click callback that, by kind, either marks a clicked NotificationItem as read in the activity's
 * repository or shows a selection count in the activity's action mode.
 */
package unnamed

import com.renmerio.app.data.model.NotificationItem
import com.renmerio.app.ui.NotificationActivity

class NotificationClickListener2(val activity: NotificationActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val item = arg as NotificationItem

                // Mark the clicked notification as read and store the updated list
                val repository = activity.repository
                val id = item.id
                // Rewrites the whole stored list, copying only entries whose id matches with
                // isRead set to true; an unknown id still saves the list unchanged.
                repository.saveNotifications(repository.getNotifications().map {
                    if (it.id == id) it.copy(isRead = true) else it
                })
            }
            else -> {
                val selectedCount = arg as Int

                if (selectedCount > 0) {
                    // Action mode starts only once, so later counts just retitle the existing
                    // mode.
                    if (activity.actionMode == null) {
                        activity.actionMode = activity.startActionMode(activity.actionModeCallback)
                    }
                    activity.actionMode?.title = "$selectedCount selected"
                } else {
                    // A count of zero or less ends the mode; when none is active nothing happens.
                    activity.actionMode?.finish()
                }
            }
        }
    }
}
