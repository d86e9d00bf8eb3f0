/*
 * Lists notifications and supports selecting several of them. A long press starts selection mode
 * and selects that row. While in selection mode, taps toggle selection; otherwise they go to
 * onItemClick. Deselecting the last item ends the mode. onSelectionChange receives the selected
 * count after every toggle or clear. Selection is stored by item id, apart from the list, so it
 * persists when submitList replaces the items.
 */
package com.renmerio.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmerio.app.R
import com.renmerio.app.data.model.NotificationItem
import com.renmerio.app.databinding.ItemNotificationBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationAdapter(
    private val onItemClick: (NotificationItem) -> Unit,
    private val onSelectionChange: (Int) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    var items = listOf<NotificationItem>()
        private set

    /**
     * Changing this set from outside neither refreshes rows nor calls onSelectionChange;
     * toggleSelection and clearSelection do both.
     */
    val selectedItemIds = mutableSetOf<String>()
    /**
     * A long press sets this to true. It becomes false when the selection empties or
     * clearSelection runs.
     */
    var isSelectionMode = false

    fun submitList(newList: List<NotificationItem>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].id == newList[newItemPosition].id
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = items[oldItemPosition]
                val new = newList[newItemPosition]
                return old == new && (selectedItemIds.contains(old.id) == selectedItemIds.contains(new.id))
            }
        }
        // The diff must be computed before items is replaced, because the callback reads the old
        // list through items.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = newList
        diffResult.dispatchUpdatesTo(this)
    }

    fun toggleSelection(id: String) {
        // For example, with {a, b} selected, toggling b leaves {a} and reports 1; toggling a then
        // empties the set, ends selection mode and reports 0.
        if (selectedItemIds.contains(id)) selectedItemIds.remove(id) else selectedItemIds.add(id)
        if (selectedItemIds.isEmpty()) isSelectionMode = false
        onSelectionChange(selectedItemIds.size)
        val index = items.indexOfFirst { it.id == id }
        // Only the row showing this id is rebound. If the id is not in items, the selection
        // changes but no row is refreshed.
        if (index != -1) notifyItemChanged(index)
    }

    fun clearSelection() {
        selectedItemIds.clear()
        isSelectionMode = false
        onSelectionChange(0)
        // Every row is refreshed, because any of them may have shown as checked.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NotificationItem) {
            binding.tvTitle.text = item.title
            binding.tvMessage.text = item.message
            binding.tvTime.text = formatTimestamp(item.timestamp)
            // Read items show no unread dot.
            binding.unreadIndicator.visibility = if (item.isRead) View.GONE else View.VISIBLE

            // Only a null url hides the image.
            if (item.imageUrl != null) {
                binding.ivNotificationImage.visibility = View.VISIBLE
                Glide.with(itemView.context)
                    .load(item.imageUrl)
                    .error(R.drawable.ic_team_placeholder)
                    .into(binding.ivNotificationImage)
            } else {
                binding.ivNotificationImage.visibility = View.GONE
            }

            // This is set on every bind because a recycled card may still show the checked state
            // of the item it held before.
            binding.cardNotification.isChecked = selectedItemIds.contains(item.id)

            binding.root.setOnClickListener { 
                // The mode is read when the click happens, not when the row was bound, so an
                // existing listener follows later mode changes.
                if (isSelectionMode) {
                    toggleSelection(item.id)
                } else {
                    onItemClick(item)
                }
            }
            
            binding.root.setOnLongClickListener {
                // A long press in selection mode does nothing. It still returns true, which
                // consumes the event so no click follows.
                if (!isSelectionMode) {
                    isSelectionMode = true
                    toggleSelection(item.id)
                }
                true
            }
        }

        /**
         * The timestamp is read as milliseconds since the epoch. It is shown as abbreviated month,
         * day and 24-hour time, with no year, in the device locale and default time zone.
         */
        private fun formatTimestamp(timestamp: Long): String {
            val date = Date(timestamp)
            val format = SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault())
            return format.format(date)
        }
    }
}
