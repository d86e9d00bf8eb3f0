/*
 * Shows one pill per Channel in a RecyclerView and styles the pill whose link equals currentLink
 * as the selected server. currentLink is shared state: bind reads it both to pick colors and to
 * decide whether a click does anything. So every change to it must be followed by a rebind.
 * updateChannels does this through a DiffUtil pass, and updateCurrentChannel does it by notifying
 * only the affected rows. A click on another pill plays a short shrink-and-restore animation and
 * then calls onChannelClick. The adapter itself never changes currentLink on click.
 */
package com.renmerio.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.R
import com.renmerio.app.data.model.Channel
import com.google.android.material.card.MaterialCardView
import android.widget.TextView

class ServerPillAdapter(
    private var channels: List<Channel> = emptyList(),
    private var currentLink: String? = null,
    private val onChannelClick: (Channel) -> Unit
) : RecyclerView.Adapter<ServerPillAdapter.ViewHolder>() {

    /**
     * The holder is inner so bind can read the adapter's currentLink.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardServer: MaterialCardView = view.findViewById(R.id.cardServer)
        val tvServerName: TextView = view.findViewById(R.id.tvServerName)

        fun bind(channel: Channel, index: Int) {
            // The label comes from the position, not from the channel: position 0 shows "Server
            // 1".
            tvServerName.text = "Server ${index + 1}"
            // The click listener below captures this bind-time value, so it stays correct only
            // while the row is rebound after each change of currentLink.
            val isCurrent = channel.link == currentLink

            if (isCurrent) {
                cardServer.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.accent))
                tvServerName.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                cardServer.strokeWidth = 0
            } else {
                cardServer.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.surface))
                tvServerName.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary))
                cardServer.strokeWidth = 1
                cardServer.strokeColor = ContextCompat.getColor(itemView.context, R.color.surface_variant)
            }

            // Clicking the already selected server does nothing.
            itemView.setOnClickListener {
                if (!isCurrent) {
                    // onChannelClick runs only when the 100 ms shrink ends, in the same end action
                    // that starts the 100 ms restore.
                    itemView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).withEndAction {
                        itemView.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
                        onChannelClick(channel)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_server_pill, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(channels[position], position)
    }

    override fun getItemCount(): Int = channels.size

    /**
     * Sets the new current link before diffing so that rows rebound during dispatch are styled
     * with it.
     */
    fun updateChannels(newChannels: List<Channel>, newCurrentLink: String) {
        val oldLink = currentLink
        currentLink = newCurrentLink
        
        // While the diff runs, channels must still hold the old list, because the callback reads
        // it as the old side; assigning newChannels first would compare the new list with itself.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = channels.size
            override fun getNewListSize(): Int = newChannels.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return channels[oldItemPosition].link == newChannels[newItemPosition].link
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = channels[oldItemPosition]
                val newItem = newChannels[newItemPosition]
                // A row also counts as changed when its selected state flips. For example, if "a"
                // was current and "b" becomes current, an unchanged channel "a" goes from true to
                // false and is rebound.
                return oldItem == newItem && (oldItem.link == oldLink) == (newItem.link == newCurrentLink)
            }
        })
        
        // Assigned before dispatch so the rebinds it triggers read the new list.
        channels = newChannels
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Rebinds only the rows whose link matches the previous or the new current link; when prev is
     * null, only rows with the new link are notified.
     */
    fun updateCurrentChannel(link: String) {
        val prev = currentLink
        currentLink = link
        channels.forEachIndexed { index, channel ->
            if (channel.link == prev || channel.link == link) {
                notifyItemChanged(index)
            }
        }
    }
}
