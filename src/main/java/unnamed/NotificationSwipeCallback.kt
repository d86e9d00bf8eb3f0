/*
 * Turns off drag (onMove returns false) and passes the swiped row's item to the activity according
 * to direction.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.ui.NotificationActivity

/**
 * Swipe left deletes a notification; swipe right marks it read and brings the row back.
 */
class NotificationSwipeCallback(private val activity: NotificationActivity) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val item = activity.adapter.items[position]
        if (direction == ItemTouchHelper.LEFT) {
            activity.onSwipeDelete(item)
        } else {
            activity.onSwipeMarkRead(item)
            // Rebinding the row makes it slide back, since a swiped row stays off-screen until its
            // item is changed or removed.
            activity.adapter.notifyItemChanged(position)
        }
    }
}
