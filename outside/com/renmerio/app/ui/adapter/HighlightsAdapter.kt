/*
 * Shows football highlights in a RecyclerView, with the playing item pinned first and marked by
 * three pulsing bars. The constructor and updateHighlights both order the list through
 * getSortedList using playingHighlightId, and updateHighlights diffs the old list against the new
 * one with HighlightDiffCallback so only changed rows rebind. Each HighlightViewHolder shows one
 * of two layouts per item: a team-versus-team row when both teams have names, or a single-title
 * row otherwise, with day and time filled in by the companion's date helpers. onViewRecycled hands
 * holders to recycle, which clears image loads and stops the bar loops.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.renmerio.app.R
import com.renmerio.app.data.model.FootballHighlight
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.ViewUtils

/**
 * highlights is only ever replaced by getSortedList output, or kept as given when empty, so the
 * playing item sits at position 0 whenever it is present. onHighlightClick receives the bound item
 * when its card is tapped.
 */
class HighlightsAdapter(
    highlights: List<FootballHighlight> = emptyList(),
    private var playingHighlightId: Double? = null,
    private val onHighlightClick: (FootballHighlight) -> Unit
) : RecyclerView.Adapter<HighlightsAdapter.HighlightViewHolder>() {

    private var highlights = highlights

    init {
        // Stable ids must be turned on before any observer registers, and init runs before the
        // adapter can be attached.
        setHasStableIds(true)
        if (this.highlights.isNotEmpty()) {
            // Example: ids [5, 7, 9] with playingHighlightId 7 become [7, 5, 9]. sortedBy is
            // stable, so the other items keep their order.
            this.highlights = getSortedList(this.highlights)
        }
    }

    // The currently playing highlight is moved to the top of the list
    private fun getSortedList(rawHighlights: List<FootballHighlight>): List<FootballHighlight> =
        rawHighlights.sortedBy { if (it.id == playingHighlightId) 0 else 1 }

    /**
     * Diffs two sorted snapshots and also takes both playing ids, so a change in which item is
     * playing counts as a content change.
     */
    class HighlightDiffCallback(
        private val oldList: List<FootballHighlight>,
        private val newList: List<FootballHighlight>,
        private val oldPlayingId: Double?,
        private val newPlayingId: Double?
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Matching by id alone lets DiffUtil treat the newly playing item's jump to the top as a
         * move, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldIdx: Int, newIdx: Int): Boolean =
            oldList[oldIdx].id == newList[newIdx].id

        /**
         * Uses FootballHighlight's equals plus the playing flag. Example: playing goes from 7 to
         * 9. Item 7 was playing and now is not, and item 9 is the reverse, so both rebind. Item 5
         * is unchanged on both counts and is left alone.
         */
        override fun areContentsTheSame(oldIdx: Int, newIdx: Int): Boolean {
            val oldItem = oldList[oldIdx]
            val newItem = newList[newIdx]
            val wasPlaying = oldItem.id == oldPlayingId
            val isPlaying = newItem.id == newPlayingId
            return oldItem == newItem && wasPlaying == isPlaying
        }
    }

    /**
     * With stable ids on, RecyclerView uses this value to keep each view tied to its item across
     * updates.
     */
    override fun getItemId(position: Int): Long = highlights[position].id.toLong()
    override fun getItemCount(): Int = highlights.size

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        holder.bind(highlights[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_highlight_event, parent, false)
        ViewUtils.setup(view)
        return HighlightViewHolder(view)
    }

    override fun onViewRecycled(holder: HighlightViewHolder) {
        super.onViewRecycled(holder)
        // Without this, a reused holder could keep an old image load and an endless bar animation
        // running.
        holder.recycle()
    }

    /**
     * Inner, so bind can read the adapter's current playingHighlightId and onHighlightClick.
     */
    inner class HighlightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Common Views
        private val ivEventLogo: ImageView = itemView.findViewById(R.id.ivEventLogo)
        /**
         * These fields are typed non-null, so a missing id makes holder construction fail. The bar
         * fields below are nullable instead, and every use of them is null-safe.
         */
        private val ivFavorite: ImageView = itemView.findViewById(R.id.ivFavorite)
        private val cardView: View = itemView.findViewById(R.id.cardEvent)
        
        // VS Layout Fields
        private val ivTeamA: ImageView = itemView.findViewById(R.id.ivTeamA)
        private val ivTeamB: ImageView = itemView.findViewById(R.id.ivTeamB)
        private val tvTeamA: TextView = itemView.findViewById(R.id.tvTeamA)
        private val tvTeamB: TextView = itemView.findViewById(R.id.tvTeamB)
        private val tvEventName: TextView = itemView.findViewById(R.id.tvEventName)
        private val tvDay: TextView = itemView.findViewById(R.id.tvDay)
        private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        private val timeSection: View = itemView.findViewById(R.id.timeSection)
        private val tvBottomStatusText: TextView = itemView.findViewById(R.id.tvBottomStatusText)
        private val liveIndicator: View = itemView.findViewById(R.id.liveIndicator)
        private val countdownSection: View = itemView.findViewById(R.id.countdownSection)
        private val tvEnded: TextView = itemView.findViewById(R.id.tvEnded)
        private val nowPlayingIndicator: View = itemView.findViewById(R.id.nowPlayingIndicator)
        /**
         * The bars may be absent from the layout, so they are looked up as nullable.
         */
        private val bar1: View? = itemView.findViewById(R.id.bar1)
        private val bar2: View? = itemView.findViewById(R.id.bar2)
        private val bar3: View? = itemView.findViewById(R.id.bar3)
        private val teamALayout: View = itemView.findViewById(R.id.teamALayout)
        private val teamBLayout: View = itemView.findViewById(R.id.teamBLayout)
        private val centerStatusLayout: View = itemView.findViewById(R.id.centerStatusLayout)
        private val bottomStatusCapsule: View = itemView.findViewById(R.id.bottomStatusCapsule)

        // Single Layout Fields
        private val layoutSingleEvent: View = itemView.findViewById(R.id.layoutSingleEvent)
        private val ivSingleLogo: ImageView = itemView.findViewById(R.id.ivSingleLogo)
        private val tvSingleTitle: TextView = itemView.findViewById(R.id.tvSingleTitle)
        private val tvSingleCategory: TextView = itemView.findViewById(R.id.tvSingleCategory)
        private val singleLiveIndicator: View = itemView.findViewById(R.id.singleLiveIndicator)
        private val singleNowPlayingIndicator: View = itemView.findViewById(R.id.singleNowPlayingIndicator)
        private val singleBar1: View? = itemView.findViewById(R.id.singleBar1)
        private val singleBar2: View? = itemView.findViewById(R.id.singleBar2)
        private val singleBar3: View? = itemView.findViewById(R.id.singleBar3)
        private val singleTimeSection: View = itemView.findViewById(R.id.singleTimeSection)
        private val tvSingleDay: TextView = itemView.findViewById(R.id.tvSingleDay)
        private val tvSingleTime: TextView = itemView.findViewById(R.id.tvSingleTime)
        private val singleCountdownSection: View = itemView.findViewById(R.id.singleCountdownSection)
        private val tvSingleEnded: TextView = itemView.findViewById(R.id.tvSingleEnded)

        /**
         * Holders are reused across items, so every branch sets the visibility of each section it
         * owns. This keeps a view bound earlier in the other layout or state from showing stale
         * parts.
         */
        fun bind(highlight: FootballHighlight) {
            // Hide Favorite
            ivFavorite.visibility = View.GONE

            // Channel Name
            val leagueName = highlight.channel ?: highlight.source ?: "HIGHLIGHTS"
            // The name falls back from channel to source, then to "HIGHLIGHTS".
            tvEventName.text = leagueName.uppercase(Locale.getDefault())
            // Selection lets a marquee ellipsize, if the layout sets one, scroll text that is too
            // long.
            tvEventName.isSelected = true

            // Click Listener
            cardView.setOnClickListener { onHighlightClick(highlight) }

            // Logos
            val eventLogoUrl = if (!highlight.imgUrl.isNullOrBlank()) highlight.imgUrl else highlight.match.homeTeam?.logo
            // A blank imgUrl falls back to the home team logo. With no fallback drawable set,
            // Glide shows the error drawable for a null model, so a missing URL still ends on the
            // placeholder.
            Glide.with(itemView.context)
                .load(eventLogoUrl)
                .placeholder(R.drawable.ic_team_placeholder)
                .error(R.drawable.ic_team_placeholder)
                .transform(CenterCrop())
                .into(ivEventLogo)

            // Logic check for Single Event (No VS)
            val homeTeam = highlight.match.homeTeam
            val awayTeam = highlight.match.awayTeam
            // Short-circuiting checks both teams for null before reading either name. Example: a
            // home team plus an away team whose name is blank selects the single layout.
            val isSingleEvent = homeTeam == null || awayTeam == null ||
                    homeTeam.name.isBlank() || awayTeam.name.isBlank()
            val isPlaying = highlight.id == playingHighlightId

            // Single layout: the team views, center status and bottom capsule are hidden, and
            // layoutSingleEvent takes their place.
            if (isSingleEvent) {
                layoutSingleEvent.visibility = View.VISIBLE
                teamALayout.visibility = View.GONE
                teamBLayout.visibility = View.GONE
                centerStatusLayout.visibility = View.GONE
                bottomStatusCapsule.visibility = View.GONE

                tvSingleTitle.text = highlight.title
                tvSingleTitle.isSelected = true
                // The category falls back to "WATCH", not to source as the header does.
                tvSingleCategory.text = (highlight.channel ?: "WATCH").uppercase(Locale.getDefault())
                
                Glide.with(itemView.context)
                    .load(eventLogoUrl)
                    .placeholder(R.drawable.ic_team_placeholder)
                    .error(R.drawable.ic_team_placeholder)
                    .into(ivSingleLogo)

                // All three status views are hidden first, and at most one is turned back on
                // below.
                singleLiveIndicator.visibility = View.GONE
                singleTimeSection.visibility = View.GONE
                singleCountdownSection.visibility = View.GONE

                // A playing item shows the bars instead of any time. Any other item stops the bars
                // and resets their scale.
                if (isPlaying) {
                    tvSingleEnded.visibility = View.GONE
                    singleNowPlayingIndicator.visibility = View.VISIBLE
                    animateSingleBars()
                } else {
                    singleNowPlayingIndicator.visibility = View.GONE
                    stopSingleBars()
                    
                    // If the date parses, it shows as day and time. A missing or unparsable date
                    // shows the "WATCH" label instead.
                    val highlightDate = parseIsoDate(highlight.match.date)
                    if (highlightDate != null) {
                        tvSingleEnded.visibility = View.GONE
                        singleTimeSection.visibility = View.VISIBLE
                        tvSingleDay.text = getFriendlyDay(highlightDate)
                        tvSingleTime.text = getFormattedTime(highlightDate)
                    } else {
                        singleTimeSection.visibility = View.GONE
                        tvSingleEnded.visibility = View.VISIBLE
                        tvSingleEnded.text = "WATCH"
                    }
                }
            } else {
                layoutSingleEvent.visibility = View.GONE
                teamALayout.visibility = View.VISIBLE
                teamBLayout.visibility = View.VISIBLE
                centerStatusLayout.visibility = View.VISIBLE
                // Versus layout: the mirror of the single branch, with the same playing and date
                // rules applied to the team-row views.
                bottomStatusCapsule.visibility = View.VISIBLE

                // Team Names
                tvTeamA.text = highlight.match.homeTeam?.name
                tvTeamB.text = highlight.match.awayTeam?.name
                tvTeamA.isSelected = true
                tvTeamB.isSelected = true

                // Team Logos
                Glide.with(itemView.context)
                    .load(highlight.match.homeTeam?.logo)
                    .placeholder(R.drawable.ic_team_placeholder)
                    .error(R.drawable.ic_team_placeholder)
                    .into(ivTeamA)

                Glide.with(itemView.context)
                    .load(highlight.match.awayTeam?.logo)
                    .placeholder(R.drawable.ic_team_placeholder)
                    .error(R.drawable.ic_team_placeholder)
                    .into(ivTeamB)

                // Reset sections
                liveIndicator.visibility = View.GONE
                // Reset to hidden before the playing or date branch picks what to show.
                timeSection.visibility = View.GONE
                countdownSection.visibility = View.GONE
                tvBottomStatusText.visibility = View.GONE

                // Same playing rule as the single branch, driving the versus-row bars.
                if (isPlaying) {
                    tvEnded.visibility = View.GONE
                    nowPlayingIndicator.visibility = View.VISIBLE
                    animateBars()
                } else {
                    nowPlayingIndicator.visibility = View.GONE
                    stopBars()

                    val highlightDate = parseIsoDate(highlight.match.date)
                    if (highlightDate != null) {
                        tvEnded.visibility = View.GONE
                        timeSection.visibility = View.VISIBLE
                        tvDay.text = getFriendlyDay(highlightDate)
                        tvTime.text = getFormattedTime(highlightDate)
                    } else {
                        timeSection.visibility = View.GONE
                        tvEnded.visibility = View.VISIBLE
                        tvEnded.text = "WATCH"
                    }
                }
            }
        }

        /**
         * Different durations give full cycles of 800, 1000 and 600 ms, so the bars drift out of
         * step.
         */
        private fun animateBars() {
            bar1?.let { startBarAnimation(it, 400L) }
            bar2?.let { startBarAnimation(it, 500L) }
            bar3?.let { startBarAnimation(it, 300L) }
        }

        private fun animateSingleBars() {
            singleBar1?.let { startBarAnimation(it, 400L) }
            singleBar2?.let { startBarAnimation(it, 500L) }
            singleBar3?.let { startBarAnimation(it, 300L) }
        }

        // Shrinks and restores the bar in an endless loop
        private fun startBarAnimation(view: View, duration: Long) {
            // Each call starts from an animation end callback, not from inside the previous call,
            // so the loop never deepens the stack. It keeps running until cancel is called,
            // because ViewPropertyAnimator skips withEndAction actions when an animation is
            // cancelled.
            view.animate()
                .scaleY(0.4f)
                .setDuration(duration)
                .withEndAction {
                    view.animate()
                        .scaleY(1.0f)
                        .setDuration(duration)
                        .withEndAction {
                            startBarAnimation(view, duration)
                        }
                        .start()
                }
                .start()
        }

        /**
         * Cancelling breaks the loop but leaves a bar at whatever scale it had reached, so scaleY
         * is set back to full height.
         */
        private fun stopBars() {
            bar1?.animate()?.cancel()
            bar2?.animate()?.cancel()
            bar3?.animate()?.cancel()
            bar1?.scaleY = 1.0f
            bar2?.scaleY = 1.0f
            bar3?.scaleY = 1.0f
        }

        private fun stopSingleBars() {
            singleBar1?.animate()?.cancel()
            singleBar2?.animate()?.cancel()
            singleBar3?.animate()?.cancel()
            singleBar1?.scaleY = 1.0f
            singleBar2?.scaleY = 1.0f
            singleBar3?.scaleY = 1.0f
        }

        /**
         * Clears pending or finished image loads on all four image views so a reused holder starts
         * empty.
         */
        fun recycle() {
            // Any exception from Glide here is swallowed, so the bar stop below still runs.
            try {
                Glide.with(itemView.context.applicationContext).clear(ivTeamA)
                Glide.with(itemView.context.applicationContext).clear(ivTeamB)
                Glide.with(itemView.context.applicationContext).clear(ivEventLogo)
                Glide.with(itemView.context.applicationContext).clear(ivSingleLogo)
            } catch (_: Exception) {}
            // Both sets are stopped because the holder may have last shown either layout.
            stopBars()
            stopSingleBars()
        }
    }

    /**
     * Omitting currentPlayingId clears the playing state. Every item then sorts with key 1, so the
     * list keeps its given order.
     */
    fun updateHighlights(newHighlights: List<FootballHighlight>, currentPlayingId: Double? = null) {
        // The old id must be read before it is overwritten, because the diff needs both values.
        val oldPlayingId = playingHighlightId
        // This is set before sorting because getSortedList reads playingHighlightId to choose
        // which item goes first.
        playingHighlightId = currentPlayingId
        val sortedList = getSortedList(newHighlights)
        // DiffUtil.calculateDiff compares the current list with the sorted new one.
        val diffResult = DiffUtil.calculateDiff(HighlightDiffCallback(highlights, sortedList, oldPlayingId, currentPlayingId))
        // The list is swapped in before dispatching, so rebinds triggered by the dispatch read the
        // new items.
        highlights = sortedList
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        /**
         * Both formatters use the default locale and time zone, so labels follow the device
         * settings.
         */
        private val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

        /**
         * "hh:mm a" gives a zero-padded 12-hour time. Uppercasing turns lowercase day-period
         * markers, which some locales use, into "AM" or "PM".
         */
        private fun getFormattedTime(date: Date): String = timeFormat.format(date).uppercase(Locale.getDefault())

        /**
         * Today and tomorrow both come from one read of the clock, so the two labels cannot
         * disagree if midnight passes between calls.
         */
        private fun getFriendlyDay(date: Date): String {
            val now = System.currentTimeMillis()
            val today = Calendar.getInstance().apply { timeInMillis = now }
            // add carries over into YEAR, so on the last day of a year tomorrow lands in the next
            // year and isSameDay still matches.
            val tomorrow = Calendar.getInstance().apply {
                timeInMillis = now
                add(Calendar.DAY_OF_YEAR, 1)
            }
            val eventCal = Calendar.getInstance().apply { time = date }

            return when {
                // Any other day, past or future, shows as its uppercase weekday abbreviation, for
                // example a highlight from three days ago.
                isSameDay(today, eventCal) -> "TODAY"
                isSameDay(tomorrow, eventCal) -> "TOMORROW"
                else -> dayFormat.format(eventCal.time).uppercase(Locale.getDefault())
            }
        }

        /**
         * Both YEAR and DAY_OF_YEAR must match, so the same day of year in a different year does
         * not count as today.
         */
        private fun isSameDay(c1: Calendar, c2: Calendar): Boolean =
            c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                    c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)

        private fun parseIsoDate(dateStr: String?): Date? {
            // A null or blank string returns null early, and bind then shows the "WATCH" label.
            if (dateStr.isNullOrBlank()) return null
            // Tried in order, and the first pattern that parses wins. The two patterns with a
            // quoted 'Z' treat Z as literal text, so the UTC zone set below decides their meaning.
            // The XXX patterns read the offset from the string, and the last pattern has no zone,
            // so its value is read as UTC.
            val formats = listOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd HH:mm:ss"
            )
            for (fmt in formats) {
                try {
                    // A new formatter is built for each attempt. A failed parse throws, and the
                    // catch moves on to the next pattern.
                    return SimpleDateFormat(fmt, Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(dateStr)
                } catch (_: Exception) {}
            }
            // Reached only when every pattern fails.
            return null
        }
    }
}
