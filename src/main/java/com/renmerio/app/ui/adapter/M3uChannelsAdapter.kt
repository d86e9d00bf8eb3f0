/*
 * Shows channels in a grid, each with a title, a logo and an animated three-bar indicator on the
 * channel whose url matches currentPlayingUrl. updateChannels sets the list and the playing url
 * together. Its diff counts a change in playing state as a content change, so when playback moves
 * only the rows entering or leaving that state are rebound. Item ids come from the channel url,
 * the same key the diff uses for identity. The bar animation loops itself through end actions, and
 * bind has to either restart it or stop it, because holders are reused.
 */
package com.renmerio.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.renmerio.app.R
import com.renmerio.app.data.model.M3uChannel
import com.google.android.material.card.MaterialCardView
import unnamed.ViewUtils

class M3uChannelsAdapter(
    channels: List<M3uChannel> = emptyList(),
    private val onChannelClick: (M3uChannel) -> Unit
) : RecyclerView.Adapter<M3uChannelsAdapter.ViewHolder>() {

    init {
        // This runs in init, before any RecyclerView can observe the adapter, which
        // setHasStableIds requires.
        setHasStableIds(true)
    }

    /**
     * Anyone may read the list, but only updateChannels can replace it, and it does so together
     * with the diff dispatch.
     */
    var channels: List<M3uChannel> = channels
        private set

    /**
     * This is the url of the channel that is playing, or null when none is. Only updateChannels
     * changes it, and bind compares each channel's url against it.
     */
    private var currentPlayingUrl: String? = null

    /**
     * The id follows the url, just as areItemsTheSame does, so a channel keeps its id when it
     * moves within the list.
     */
    override fun getItemId(position: Int): Long {
        return channels[position].url.hashCode().toLong()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardChannel: MaterialCardView = itemView.findViewById(R.id.cardChannel)
        private val tvChannelName: TextView = itemView.findViewById(R.id.tvChannelName)
        private val ivLogo: ImageView = itemView.findViewById(R.id.ivTypeIcon)

        private val playingIndicator: View = itemView.findViewById(R.id.playingIndicator)
        private val bar1: View = itemView.findViewById(R.id.bar1)
        private val bar2: View = itemView.findViewById(R.id.bar2)
        private val bar3: View = itemView.findViewById(R.id.bar3)

        fun bind(channel: M3uChannel) {
            tvChannelName.text = channel.title
            
            tvChannelName.isSelected = true

            if (!channel.logo.isNullOrEmpty()) {
                ivLogo.clearColorFilter()
                Glide.with(itemView.context)
                    .load(channel.logo)
                    .placeholder(R.drawable.ic_tv)
                    .transition(DrawableTransitionOptions.withCrossFade(19))
                    .into(ivLogo)
            } else {
                // A logo still loading for the holder's earlier item would replace the fallback.
                Glide.with(itemView.context).clear(ivLogo)
                ivLogo.setImageResource(R.drawable.ic_tv)
                ivLogo.setColorFilter(itemView.context.getColor(R.color.accent))
            }

            // With a null currentPlayingUrl, only a channel whose url is also null would count as
            // playing.
            val isItemPlaying = channel.url == currentPlayingUrl
            if (isItemPlaying) {
                playingIndicator.visibility = View.VISIBLE
                animateBars()

            } else {
                playingIndicator.visibility = View.GONE
                // A recycled holder may still run the bar loop from a playing channel, and that
                // loop reschedules itself, so it must be stopped here explicitly.
                stopBars()

            }

            cardChannel.setOnClickListener {
                onChannelClick(channel)
            }
        }

        /**
         * The three bars use different durations so they move out of step.
         */
        private fun animateBars() {
            startBarAnimation(bar1, 400L)
            startBarAnimation(bar2, 500L)
            startBarAnimation(bar3, 300L)
        }

        // Shrinks and restores the bar, then starts over until cancelled
        private fun startBarAnimation(bar: View, duration: Long) {
            bar.animate()
                .scaleY(0.4f)
                .setDuration(duration)
                .withEndAction {
                    bar.animate()
                        .scaleY(1.0f)
                        .setDuration(duration)
                        .withEndAction {
                            // A cancelled ViewPropertyAnimator does not run its withEndAction, so
                            // the cancel calls in stopBars end this loop.
                            startBarAnimation(bar, duration)
                        }
                        .start()
                }
                .start()
        }

        private fun stopBars() {
            bar1.animate().cancel()
            bar2.animate().cancel()
            bar3.animate().cancel()
            // Cancelling leaves each bar at whatever scale it had reached, so the scale is reset
            // to full height.
            bar1.scaleY = 1.0f
            bar2.scaleY = 1.0f
            bar3.scaleY = 1.0f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_channel_grid, parent, false)

        ViewUtils.applyTouchEffect(view)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(channels[position])
    }

    override fun getItemCount(): Int = channels.size

    fun updateChannels(newChannels: List<M3uChannel>, playingUrl: String? = null) {
        // The previous url is kept so areContentsTheSame can compare each row's old playing state
        // with its new one.
        val oldPlayingUrl = currentPlayingUrl
        this.currentPlayingUrl = playingUrl
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = channels.size
            override fun getNewListSize() = newChannels.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return channels[oldItemPosition].url == newChannels[newItemPosition].url
            }
            // For example, if the list stays the same and playback moves from A to B, row A goes
            // from playing to not playing and row B the other way. Only those two rows differ, so
            // only they are rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldIsPlaying = channels[oldItemPosition].url == oldPlayingUrl
                val newIsPlaying = newChannels[newItemPosition].url == playingUrl
                return channels[oldItemPosition] == newChannels[newItemPosition] && oldIsPlaying == newIsPlaying
            }
        }
        // The diff has to run before channels is reassigned, because the callback reads the old
        // list through this.channels.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.channels = newChannels
        diffResult.dispatchUpdatesTo(this)
    }
}
