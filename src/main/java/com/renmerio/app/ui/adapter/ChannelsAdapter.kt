/*
 * Lists channels and marks as active the one whose link equals currentLink. updateChannels diffs a
 * new list against the old one by link. updateCurrentChannel moves the active mark by rebinding
 * only the rows whose link matches the old or new value. bind reads currentLink on each call, so a
 * row's active styling and its click guard are only as current as that row's last rebind.
 */
package com.renmerio.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.renmerio.app.R
import com.renmerio.app.data.model.Channel
import com.google.android.material.card.MaterialCardView


class ChannelsAdapter(
    private var channels: List<Channel> = emptyList(),
    private var currentLink: String? = null,
    private val onChannelClick: (Channel) -> Unit
) : RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(channels[position])
    }

    override fun getItemCount() = channels.size

    fun updateChannels(newChannels: List<Channel>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = channels.size
            override fun getNewListSize(): Int = newChannels.size
            
            // Rows count as the same item when their links match. A channel whose other fields
            // differ under == but whose link is unchanged is rebound in place rather than removed
            // and inserted.
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                return channels[oldPos].link == newChannels[newPos].link
            }

            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                val isOldActive = channels[oldPos].link == currentLink
                val isNewActive = newChannels[newPos].link == currentLink
                return channels[oldPos] == newChannels[newPos] && isOldActive == isNewActive
            }
        }
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The list is swapped before dispatch so that rows rebound by the dispatch read the new
        // data.
        channels = newChannels
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Leaves channels untouched and only rebinds rows. Example: the old link is on row 1 and the
     * new one on row 3, so rows 1 and 3 rebind; every row sharing either link is included.
     */
    fun updateCurrentChannel(link: String) {
        val oldLink = currentLink
        currentLink = link
        
        // Refresh only the previously and newly active items
        for (i in channels.indices) {
            if (channels[i].link == oldLink || channels[i].link == link) {
                notifyItemChanged(i)
            }
        }
    }

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardChannel: MaterialCardView = itemView.findViewById(R.id.cardChannel)
        private val tvChannelName: TextView = itemView.findViewById(R.id.tvChannelName)
        private val tvChannelType: TextView = itemView.findViewById(R.id.tvChannelType)
        private val ivTypeIcon: ImageView = itemView.findViewById(R.id.ivTypeIcon)
        private val tvActiveBadge: TextView = itemView.findViewById(R.id.tvActiveBadge)
        private val ivArrow: View = itemView.findViewById(R.id.ivArrow)

        fun bind(channel: Channel) {
            tvChannelName.text = channel.title

            val isActive = channel.link == currentLink

            // Type codes are strings. "0", "1" and "2" each get a label and an icon, and anything
            // else shows as Unknown with the play icon.
            val typeName = when (channel.type) {
                "0" -> "Direct Stream"
                "1" -> "DRM Protected"
                "2" -> "Web Stream"
                else -> "Unknown"
            }
            tvChannelType.text = typeName

            // Icon by stream type
            val iconRes = when (channel.type) {
                "0" -> R.drawable.ic_play_circle
                "1" -> R.drawable.ic_lock
                "2" -> R.drawable.ic_web
                else -> R.drawable.ic_play_circle
            }
            ivTypeIcon.setImageResource(iconRes)

            // strokeWidth is in pixels, so 2 is not scaled by screen density. strokeColor is set
            // only here because with a width of 0 it is not drawn.
            if (isActive) {
                tvActiveBadge.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
                cardChannel.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.surface))
                cardChannel.strokeWidth = 2
                cardChannel.strokeColor = ContextCompat.getColor(itemView.context, R.color.accent)
            } else {
                tvActiveBadge.visibility = View.GONE
                ivArrow.visibility = View.VISIBLE
                cardChannel.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.surface_variant))
                cardChannel.strokeWidth = 0
            }

            // isActive is captured at bind time, so a click on the active row does nothing.
            // updateCurrentChannel rebinds the affected rows, so the guard follows the new active
            // link.
            cardChannel.setOnClickListener {
                if (!isActive) {
                    onChannelClick(channel)
                }
            }
        }
    }
}
