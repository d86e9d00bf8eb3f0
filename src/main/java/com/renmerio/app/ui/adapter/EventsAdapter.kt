/*
 * Shows a list of events in a RecyclerView, ordered so that favorites come first, then the playing
 * event, then live events, then scheduled events, then all others. Within each of those groups,
 * football-like categories come before cricket-like ones, and earlier starts come first.
 * updateEvents reloads favorites from SharedPreferences, sorts the list, diffs it against the
 * shown list and dispatches the changes. Tapping a row's favorite icon re-sorts on one background
 * thread and applies the result on the main thread. While attached to a RecyclerView, a
 * main-thread timer sends a TIMER_UPDATE payload so rows redraw only their status area. Each row
 * picks a two-team or a single layout from its team names.
 */
package com.renmerio.app.ui.adapter

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.renmerio.app.R
import com.renmerio.app.data.model.Event
import com.renmerio.app.data.model.EventInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import unnamed.ViewUtils

/**
 * events is shown in the order given until updateEvents sorts it. playingEventId is compared with
 * Event.id to mark the playing row. onEventClick receives the event bound to the row whose card
 * was tapped.
 */
class EventsAdapter(
    private var events: List<Event> = emptyList(),
    private var playingEventId: String? = null,
    private val onEventClick: (Event) -> Unit
) : RecyclerView.Adapter<EventsAdapter.EventViewHolder>() {

    /**
     * The timer loop and the results of the favorite re-sort both run through this main-looper
     * handler, because adapter notifications must happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the current timer loop so that stopTimer can remove its pending post. startTimer
     * replaces it on each attach.
     */
    private var timerRunnable: Runnable? = null
    /**
     * Set only between attach and detach. The timer reads its layout manager for the visible
     * range, and after detach it is null, so the scroll after a re-sort is skipped.
     */
    private var attachedRecyclerView: RecyclerView? = null

    // In-memory favorites cache — rebuilt on updateEvents, O(1) lookups
    private var cachedFavorites: MutableMap<String, Boolean> = mutableMapOf()

    // Single SharedPreferences instance — avoids re-creating on every bind
    private var sharedPrefsRef: SharedPreferences? = null
    /**
     * The first call builds the instance from the application context and stores it. Later calls
     * return the stored instance whatever context they are passed, so no Activity is held.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return sharedPrefsRef ?: context.applicationContext
            .getSharedPreferences("favorites", Context.MODE_PRIVATE)
            .also { sharedPrefsRef = it }
    }

    companion object {
        /**
         * Built once with the default locale and shared by all holders. "EEE" gives a short
         * weekday name, and "hh:mm a" gives 12-hour time with a marker: for example, 14:05 becomes
         * "02:05 PM".
         */
        private val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        /**
         * One interpolator instance serves every pulse animation in every row.
         */
        private val PULSE_INTERPOLATOR = AccelerateDecelerateInterpolator()
        // Single-thread executor for background re-sorting and diffing
        private val diffExecutor = Executors.newSingleThreadExecutor()

        // ── Sort keys ──
        private fun getPriorityRank(
            event: Event,
            playingId: String?,
            statusById: Map<String, Int>,
            cachedFavorites: Map<String, Boolean>
        ): Int {
            // statusById is built from the same list being sorted, so the default applies only to
            // ids absent from it. When an id appears more than once, associate keeps the last
            // status for it.
            val status = statusById[event.id] ?: EventInfo.STATUS_SCHEDULED
            val isFav = cachedFavorites[event.id] ?: false
            val isPlaying = event.id == playingId
            // The first matching test decides the rank. A favorite event that has ended ranks 0,
            // ahead of a non-favorite live event (2). The playing event ranks 1 only if it is not
            // a favorite. Ended or any other status ranks 4.
            return when {
                isFav -> 0
                isPlaying -> 1
                status == EventInfo.STATUS_LIVE -> 2
                status == EventInfo.STATUS_SCHEDULED -> 3
                else -> 4
            }
        }

        /**
         * Matches substrings of the lowercased category, and the football test runs first. "UEFA
         * Champions League" ranks 0, while "Premier League" with no football keyword ranks 1
         * through "premier league". A category with no keyword ranks 2.
         */
        private fun getCategoryRank(event: Event): Int {
            val cat = event.category.lowercase(Locale.getDefault())
            val isFootball = cat.contains("football") || cat.contains("soccer") ||
                    cat.contains("europa") || cat.contains("uefa") ||
                    cat.contains("champions") || cat.contains("laliga")
            val isCricket = cat.contains("cricket") || cat.contains("premier league") ||
                    cat.contains("ipl") || cat.contains("t20")
            return when {
                isFootball -> 0
                isCricket -> 1
                else -> 2
            }
        }

        /**
         * Third sort key, compared ascending, so earlier starts come first inside the same
         * priority and category.
         */
        private fun getStartTime(event: Event): Long = event.eventInfo.startTimeEpoch
    }

    init {
        // Stable ids come from getItemId, which lets RecyclerView keep each view matched to its
        // event across the moves that re-sorting causes.
        setHasStableIds(true)
    }

    // Sorts by favorite/playing/status rank, then sport category, then start time
    private fun getSortedList(rawEvents: List<Event>, context: Context): List<Event> {
        // Uses the in-memory favorites when the map has entries. Otherwise it reads each raw
        // event's id from prefs, defaulting to false. updateEvents fills the cache before sorting,
        // so the fallback runs only when the cache is empty.
        val cache = if (cachedFavorites.isNotEmpty()) {
            cachedFavorites
        } else {
            rawEvents.associate { it.id to getPrefs(context).getBoolean(it.id, false) }
        }
        // The statuses are gathered once, so the comparator looks them up in a map instead of
        // reading eventInfo again.
        val statusById = rawEvents.associate { it.id to it.eventInfo.status }
        // sortedWith is stable, so events equal on all three keys keep their incoming order.
        return rawEvents.sortedWith(
            compareBy<Event> { getPriorityRank(it, playingEventId, statusById, cache) }
                .then(compareBy { getCategoryRank(it) })
                .then(compareBy { getStartTime(it) })
        )
    }

    private fun refreshFavoritesCache(context: Context) {
        val prefs = getPrefs(context)
        cachedFavorites = events.associate { it.id to prefs.getBoolean(it.id, false) }.toMutableMap()
    }

    // ── Timer ──────────────────────────────────────────────────────────

    private fun startTimer() {
        // Each run reschedules itself at its end, so a single initial post starts a loop that
        // lasts until stopTimer removes the pending callback.
        timerRunnable = object : Runnable {
            override fun run() {
                var needsFastUpdate = false

                // The safe cast gives null when no RecyclerView is attached or when the layout
                // manager is not a LinearLayoutManager. Either case takes the fallback, which
                // refreshes every item at the slow rate.
                val lm = attachedRecyclerView?.layoutManager as? LinearLayoutManager
                if (lm != null) {
                    // First and last (at least partially) visible positions
                    val first = lm.findFirstVisibleItemPosition()
                    val last = lm.findLastVisibleItemPosition()

                    // NO_POSITION is returned when nothing is laid out, for example with an empty
                    // list. In that case nothing is notified and the next run comes after 5 s.
                    if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                        // Refresh status text for exactly the visible items
                        notifyItemRangeChanged(first, last - first + 1, "TIMER_UPDATE")

                        // Check if any visible item needs second-by-second granularity
                        val currentTime = System.currentTimeMillis()
                        // The visible range is clamped to the list bounds before slicing, so a
                        // visible index past the list's end does not reach subList.
                        val visibleEvents = events.subList(first.coerceAtLeast(0), (last + 1).coerceAtMost(events.size))
                        
                        // A scheduled event starting in 30 minutes gives 1,800,000 ms, which is
                        // under 3,600,000, so the loop switches to 1 s ticks and the countdown
                        // seconds stay current. A scheduled event whose start has passed gives a
                        // negative difference and also qualifies. Live events never do.
                        needsFastUpdate = visibleEvents.any {
                            it.eventInfo.status == EventInfo.STATUS_SCHEDULED && (it.eventInfo.startTimeEpoch - currentTime) < 60 * 60 * 1000L
                        }
                    }
                } else {
                    // Fallback if layoutManager is not LinearLayoutManager
                    if (itemCount > 0) notifyItemRangeChanged(0, itemCount, "TIMER_UPDATE")
                }

                // The rate is chosen again on every run, so the loop falls back to 5 s once no
                // visible scheduled event is within an hour of its start.
                handler.postDelayed(this, if (needsFastUpdate) 1000L else 5000L)
            }
        }
        // Initial update in 1 second
        handler.postDelayed(timerRunnable!!, 1000)
    }

    /**
     * The timer starts here, so it runs only while a RecyclerView holds this adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        startTimer()
    }

    /**
     * Dropping the reference and stopping the loop here ends all timer work once the adapter
     * leaves the RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
        stopTimer()
    }

    private fun stopTimer() {
        // If startTimer never ran, timerRunnable is null and nothing is removed.
        timerRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun getItemCount(): Int = events.size
    /**
     * Derived from the id string, so an event keeps the same item id wherever sorting places it,
     * and RecyclerView can animate its move.
     */
    override fun getItemId(position: Int): Long {
        return events[position].id.hashCode().toLong()
    }

    // ── Diff Callback ──────────────────────────────────────────────────

    class EventDiffCallback(
        private val oldList: List<Event>,
        private val newList: List<Event>
    ) : DiffUtil.Callback() {
        /**
         * Sizes of the list currently shown and of the list about to replace it.
         */
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        /**
         * Items count as the same when their ids match. Their contents are then compared with
         * Event.equals, and a mismatch makes DiffUtil send a change notification, which rebinds
         * that row.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int) = oldList[oldPos].id == newList[newPos].id
        override fun areContentsTheSame(oldPos: Int, newPos: Int) = oldList[oldPos] == newList[newPos]
    }

    /**
     * Must run on the main thread, since it replaces events and dispatches notifications.
     * currentPlayingId defaults to null, so a call without it clears the playing mark.
     */
    fun updateEvents(newEvents: List<Event>, context: Context, currentPlayingId: String? = null) {
        val oldList = events
        playingEventId = currentPlayingId
        
        // Prefetch favorites to ensure cachedFavorites map is populated for all items
        val prefs = context.applicationContext.getSharedPreferences("favorites", Context.MODE_PRIVATE)
        // The favorites cache is rebuilt for the new list before sorting, so the sort sees current
        // favorites. Favorites of ids missing from newEvents are dropped from the cache, though
        // they stay in prefs.
        cachedFavorites = newEvents.associate { it.id to prefs.getBoolean(it.id, false) }.toMutableMap()

        // Sort the new list on the calling thread
        val sorted = getSortedList(newEvents, context)
        // The diff is taken between the old list and the sorted list, and it runs on the calling
        // thread. Order changes become move notifications.
        val diffResult = DiffUtil.calculateDiff(EventDiffCallback(oldList, sorted))
        
        // events is assigned before dispatching, because the notifications make RecyclerView
        // rebind rows from events.
        events = sorted
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Every row is inflated from item_event, and ViewUtils.applyTouchEffect is applied once per
     * created view, not on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_event, parent, false)
        ViewUtils.applyTouchEffect(view)
        return EventViewHolder(view)
    }

    /**
     * The holder cancels its image loads and animations before the view is reused for another
     * event.
     */
    override fun onViewRecycled(holder: EventViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(events[position])
    }

    /**
     * A TIMER_UPDATE payload only refreshes the status area. Images are not reloaded and click
     * listeners are not reset. Any other payload set, including an empty one, falls through to the
     * full bind.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.contains("TIMER_UPDATE")) {
            holder.updateStatus(events[position])
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * As an inner class, each holder reads the adapter's events, cachedFavorites and
     * playingEventId, and uses getPrefs and handler.
     */
    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // ==== VS Mode Views ====
        private val ivEventLogo: ImageView = itemView.findViewById(R.id.ivEventLogo)
        private val ivFavorite: ImageView = itemView.findViewById(R.id.ivFavorite)
        private val cardView: View = itemView.findViewById(R.id.cardEvent)
        private val ivTeamA: ImageView = itemView.findViewById(R.id.ivTeamA)
        private val ivTeamB: ImageView = itemView.findViewById(R.id.ivTeamB)
        private val tvTeamA: TextView = itemView.findViewById(R.id.tvTeamA)
        private val tvTeamB: TextView = itemView.findViewById(R.id.tvTeamB)
        private val tvEventName: TextView = itemView.findViewById(R.id.tvEventName)
        private val tvDay: TextView = itemView.findViewById(R.id.tvDay)
        private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        private val timeSection: View = itemView.findViewById(R.id.timeSection)

        // Live elapsed time (vs mode)
        private val tvBottomStatusText: TextView = itemView.findViewById(R.id.tvBottomStatusText)

        // Live pulse
        private val liveIndicator: View = itemView.findViewById(R.id.liveIndicator)
        private val livePulseDot: View = itemView.findViewById(R.id.livePulseDot)

        // Countdown (vs mode)
        private val countdownSection: View = itemView.findViewById(R.id.countdownSection)
        private val tvCountdown: TextView = itemView.findViewById(R.id.tvCountdown)
        private val tvStartsIn: TextView = itemView.findViewById(R.id.tvStartsIn)

        private val tvEnded: TextView = itemView.findViewById(R.id.tvEnded)

        // Now Playing Bars
        private val nowPlayingIndicator: View = itemView.findViewById(R.id.nowPlayingIndicator)
        /**
         * Declared nullable, so every bar call goes through ?. and a layout without these ids
         * still binds.
         */
        private val bar1: View? = itemView.findViewById(R.id.bar1)
        private val bar2: View? = itemView.findViewById(R.id.bar2)
        private val bar3: View? = itemView.findViewById(R.id.bar3)

        private val teamALayout: View = itemView.findViewById(R.id.teamALayout)
        private val teamBLayout: View = itemView.findViewById(R.id.teamBLayout)
        private val centerStatusLayout: View = itemView.findViewById(R.id.centerStatusLayout)
        private val bottomStatusCapsule: View = itemView.findViewById(R.id.bottomStatusCapsule)

        // ==== Single Mode Views ====
        private val layoutSingleEvent: View = itemView.findViewById(R.id.layoutSingleEvent)
        private val ivSingleLogo: ImageView = itemView.findViewById(R.id.ivSingleLogo)
        private val tvSingleTitle: TextView = itemView.findViewById(R.id.tvSingleTitle)
        private val tvSingleCategory: TextView = itemView.findViewById(R.id.tvSingleCategory)
        private val singleLiveIndicator: View = itemView.findViewById(R.id.singleLiveIndicator)
        private val singleLivePulseDot: View = itemView.findViewById(R.id.singleLivePulseDot)
        private val tvSingleLiveDuration: TextView = itemView.findViewById(R.id.tvSingleLiveDuration)

        // Single Playing Indicator
        private val singleNowPlayingIndicator: View = itemView.findViewById(R.id.singleNowPlayingIndicator)
        private val singleBar1: View? = itemView.findViewById(R.id.singleBar1)
        private val singleBar2: View? = itemView.findViewById(R.id.singleBar2)
        private val singleBar3: View? = itemView.findViewById(R.id.singleBar3)

        private val singleTimeSection: View = itemView.findViewById(R.id.singleTimeSection)
        private val tvSingleDay: TextView = itemView.findViewById(R.id.tvSingleDay)
        private val tvSingleTime: TextView = itemView.findViewById(R.id.tvSingleTime)

        // Single layout timer components
        private val singleCountdownSection: View = itemView.findViewById(R.id.singleCountdownSection)
        private val tvSingleStartsIn: TextView = itemView.findViewById(R.id.tvSingleStartsIn)
        private val tvSingleCountdown: TextView = itemView.findViewById(R.id.tvSingleCountdown)
        private val tvSingleEnded: TextView = itemView.findViewById(R.id.tvSingleEnded)

        fun bind(event: Event) {
            // Single mode applies when either team name is blank, or when both match ignoring case
            // and surrounding spaces. For example, "India" and " india " give single mode.
            // updateStatus applies the same test.
            val isSingleMode = event.eventInfo.teamA.isBlank() ||
                event.eventInfo.teamB.isBlank() ||
                event.eventInfo.teamA.trim().equals(event.eventInfo.teamB.trim(), ignoreCase = true)

            tvEventName.text = event.title.uppercase(Locale.getDefault())
            // A TextView set to marquee ellipsizing scrolls only while selected, so selection is
            // set here and again on each status update.
            tvEventName.isSelected = true
            
            // Favorites
            var isFav = cachedFavorites[event.id] ?: false
            // The starting state comes from the cache that updateEvents filled, and defaults to
            // false for ids that are not in it.
            updateFavoriteIcon(itemView.context, ivFavorite, isFav)
            
            // The listener flips the isFav captured for this bind, so repeated taps alternate.
            // Each tap writes the cache and queues an asynchronous prefs write with apply.
            ivFavorite.setOnClickListener {
                isFav = !isFav
                cachedFavorites[event.id] = isFav
                getPrefs(itemView.context).edit().putBoolean(event.id, isFav).apply()
                updateFavoriteIcon(itemView.context, ivFavorite, isFav)
                
                // Background re-sort for favorite position change
                val oldList = events
                // The application context goes to the background sort, so the queued work does not
                // hold the row's Activity context.
                val appContext = itemView.context.applicationContext
                // The executor has one thread, so re-sorts from several quick taps run one at a
                // time in tap order.
                diffExecutor.execute {
                    val newList = getSortedList(oldList, appContext)
                    val diff = DiffUtil.calculateDiff(EventDiffCallback(oldList, newList))
                    // events is replaced and the diff dispatched on the main thread, keeping the
                    // list and the notifications in step for RecyclerView. A list set by
                    // updateEvents or another toggle in the meantime is sorted and diffed there
                    // instead of being overwritten by this older snapshot.
                    handler.post {
                        val current = events
                        if (current === oldList) {
                            events = newList
                            diff.dispatchUpdatesTo(this@EventsAdapter)
                        } else {
                            // playingEventId is passed along because updateEvents would otherwise
                            // clear the playing mark through its null default.
                            updateEvents(current, appContext, playingEventId)
                        }
                        // Scroll back to the top after re-sorting
                        attachedRecyclerView?.post {
                            // Posting waits until the diff has been laid out.
                            attachedRecyclerView?.scrollToPosition(0)
                        }
                    }
                }
            }

            // Tap action
            cardView.setOnClickListener {
                // The event captured is the one bound now. A later bind installs a new listener,
                // so taps always report the row's current event.
                onEventClick(event)
            }

            // Only one layout is visible per row, so a recycled view that switches mode hides the
            // other layout's parts here.
            if (isSingleMode) {
                layoutSingleEvent.visibility = View.VISIBLE
                teamALayout.visibility = View.GONE
                teamBLayout.visibility = View.GONE
                centerStatusLayout.visibility = View.GONE
                bottomStatusCapsule.visibility = View.GONE

                // If teamA is blank the event title is used instead. For example, teamA "Grand
                // Prix" with a blank teamB shows "Grand Prix".
                tvSingleTitle.text = if (event.eventInfo.teamA.isNotBlank()) event.eventInfo.teamA else event.title
                tvSingleTitle.isSelected = true
                tvSingleCategory.text = event.category.uppercase(Locale.getDefault())

                // The single-mode logo prefers the team A flag and falls back to the event image.
                // The placeholder shows while loading and on failure.
                val singleLogoUrl = if (event.eventInfo.teamAFlag.isNotBlank()) event.eventInfo.teamAFlag else event.image
                Glide.with(itemView.context).load(singleLogoUrl).placeholder(R.drawable.ic_team_placeholder).error(R.drawable.ic_team_placeholder).into(ivSingleLogo)

            } else {
                layoutSingleEvent.visibility = View.GONE
                teamALayout.visibility = View.VISIBLE
                teamBLayout.visibility = View.VISIBLE
                centerStatusLayout.visibility = View.VISIBLE
                bottomStatusCapsule.visibility = View.VISIBLE

                tvTeamA.text = event.eventInfo.teamA
                tvTeamB.text = event.eventInfo.teamB
                tvTeamA.isSelected = true
                tvTeamB.isSelected = true

                // Shows a relative day ("TODAY", "TOMORROW") or a weekday, and a 12-hour time,
                // both derived from the start epoch.
                tvDay.text = getFriendlyDay(event.eventInfo.startTimeEpoch)
                tvTime.text = getFormattedTime(event.eventInfo.startTimeEpoch)

                Glide.with(itemView.context).load(event.eventInfo.teamAFlag).placeholder(R.drawable.ic_team_placeholder).error(R.drawable.ic_team_placeholder).into(ivTeamA)
                Glide.with(itemView.context).load(event.eventInfo.teamBFlag).placeholder(R.drawable.ic_team_placeholder).error(R.drawable.ic_team_placeholder).into(ivTeamB)
            }

            // The event logo loads in both modes, center-cropped into its view.
            Glide.with(itemView.context).load(event.image).placeholder(R.drawable.ic_team_placeholder).error(R.drawable.ic_team_placeholder).transform(CenterCrop()).into(ivEventLogo)

            // The status area is drawn last, so a full bind shows the current live, countdown,
            // ended or playing state at once.
            updateStatus(event)
        }

        fun recycle() {
            // Requests are cleared through the application context. Any exception is caught so
            // that the animation cleanup below still runs.
            try {
                Glide.with(itemView.context.applicationContext).clear(ivTeamA)
                Glide.with(itemView.context.applicationContext).clear(ivTeamB)
                Glide.with(itemView.context.applicationContext).clear(ivEventLogo)
                Glide.with(itemView.context.applicationContext).clear(ivSingleLogo)
            } catch (e: Exception) { }
            // Stops both pulse loops and both sets of bars, whichever mode the row last used.
            stopPulseAnimation()
            stopSinglePulseAnimation()
            stopBars()
            stopSingleBars()
            // The playing guards in updateStatus test these, so a rebind restarts the bars.
            nowPlayingIndicator.visibility = View.GONE
            singleNowPlayingIndicator.visibility = View.GONE
        }

        // Updates the status area of whichever layout (vs or single) the event uses.
        fun updateStatus(event: Event) {
            // Runs on every timer tick, so the mode test is repeated here instead of relying on
            // the layout chosen in bind.
            tvEventName.isSelected = true
            val isSingleMode = event.eventInfo.teamA.isBlank() ||
                event.eventInfo.teamB.isBlank() ||
                event.eventInfo.teamA.trim().equals(event.eventInfo.teamB.trim(), ignoreCase = true)

            if (!isSingleMode) {
                updateVsStatus(event)
            } else {
                updateSingleStatus(event)
            }
        }

        /**
         * Visibility guards make the bars start only when a row first becomes the playing row, so
         * ticks every 1 or 5 s do not restart the animation.
         */
        private fun updateSingleStatus(event: Event) {
            tvSingleTitle.isSelected = true
            val status = event.eventInfo.status
            val isPlaying = event.id == playingEventId

            if (isPlaying) {
                if (singleNowPlayingIndicator.visibility != View.VISIBLE) {
                    // The playing state hides every other status view in the single layout.
                    singleLiveIndicator.visibility = View.GONE
                    singleCountdownSection.visibility = View.GONE
                    tvSingleEnded.visibility = View.GONE
                    singleTimeSection.visibility = View.GONE
                    singleNowPlayingIndicator.visibility = View.VISIBLE
                    animateSingleBars()
                }
            } else {
                // On leaving the playing state the bars stop, and the same call goes on to draw
                // the normal status.
                if (singleNowPlayingIndicator.visibility == View.VISIBLE) {
                    singleNowPlayingIndicator.visibility = View.GONE
                    stopSingleBars()
                }

                val isLive = status == EventInfo.STATUS_LIVE
                val isEnded = status == EventInfo.STATUS_ENDED
                val isUpcoming = status == EventInfo.STATUS_SCHEDULED

                val nextLiveVis = if (isLive) View.VISIBLE else View.GONE
                // Visibility is written only when it changes, which avoids needless layout work on
                // each tick.
                if (singleLiveIndicator.visibility != nextLiveVis) singleLiveIndicator.visibility = nextLiveVis

                if (isLive) {
                    // The pulse start returns early while a pulse is running, so calling it on
                    // every tick does not restart it.
                    startSinglePulseAnimation()
                    singleTimeSection.visibility = View.GONE // Hide time section when live

                    // For an event that started 3,725,000 ms ago this shows "01:02:05". A start
                    // time still in the future clamps to "00:00".
                    val elapsed = System.currentTimeMillis() - event.eventInfo.startTimeEpoch
                    tvSingleLiveDuration.text = formatLiveElapsed(elapsed)
                    tvSingleLiveDuration.visibility = View.VISIBLE
                } else {
                    stopSinglePulseAnimation()
                    tvSingleLiveDuration.visibility = View.GONE
                }

                // The ended label shows only for STATUS_ENDED. Any other status hides it.
                val nextEndVis = if (isEnded) View.VISIBLE else View.GONE
                if (tvSingleEnded.visibility != nextEndVis) tvSingleEnded.visibility = nextEndVis

                // Ended events hide the start time too.
                if (isEnded) {
                    singleTimeSection.visibility = View.GONE
                }

                // Section Visibility
                val timerVis = if (isUpcoming) View.VISIBLE else View.GONE
                if (singleCountdownSection.visibility != timerVis) singleCountdownSection.visibility = timerVis

                if (isUpcoming) {
                    // The start day and time show only while the event is upcoming.
                    singleTimeSection.visibility = View.VISIBLE
                    tvSingleDay.text = getFriendlyDay(event.eventInfo.startTimeEpoch)
                    tvSingleTime.text = getFormattedTime(event.eventInfo.startTimeEpoch)

                    // While the start is ahead, the remaining time is shown. At or after the start
                    // time, the text switches to "Starting..." and the "starts in" label hides,
                    // until the status changes.
                    val diff = event.eventInfo.startTimeEpoch - System.currentTimeMillis()
                    if (diff > 0) {
                        tvSingleCountdown.text = formatCountdown(diff)
                        if (tvSingleStartsIn.visibility != View.VISIBLE) tvSingleStartsIn.visibility = View.VISIBLE
                    } else {
                        val newTimerText = "Starting..."
                        // The text is compared first, so an unchanged value is not reset on every
                        // tick.
                        if (tvSingleCountdown.text != newTimerText) tvSingleCountdown.text = newTimerText
                        if (tvSingleStartsIn.visibility != View.GONE) tvSingleStartsIn.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Follows the same steps as updateSingleStatus. Here the time and countdown sections are
         * set together on each call, and elapsed live time appears in the bottom status text.
         */
        private fun updateVsStatus(event: Event) {
            tvTeamA.isSelected = true
            tvTeamB.isSelected = true
            val status = event.eventInfo.status
            val isPlaying = event.id == playingEventId

            if (isPlaying) {
                // The playing state hides every other status view in the two-team layout.
                if (nowPlayingIndicator.visibility != View.VISIBLE) {
                    liveIndicator.visibility = View.GONE
                    countdownSection.visibility = View.GONE
                    tvEnded.visibility = View.GONE
                    timeSection.visibility = View.GONE
                    tvBottomStatusText.visibility = View.GONE
                    nowPlayingIndicator.visibility = View.VISIBLE
                    animateBars()
                }
            } else {
                // On leaving the playing state the bars stop, and the normal status is drawn in
                // the same call.
                if (nowPlayingIndicator.visibility == View.VISIBLE) {
                    nowPlayingIndicator.visibility = View.GONE
                    stopBars()
                }

                val isLive = status == EventInfo.STATUS_LIVE
                val isEnded = status == EventInfo.STATUS_ENDED
                val isUpcoming = status == EventInfo.STATUS_SCHEDULED

                val nextLiveVis = if (isLive) View.VISIBLE else View.GONE
                if (liveIndicator.visibility != nextLiveVis) liveIndicator.visibility = nextLiveVis

                if (isLive) {
                    // As with the single layout, the pulse start returns early while a pulse is
                    // running.
                    startPulseAnimation()
                    // Live event doesn't show "starts in", so we show elapsed time in the bottom status text
                    val elapsed = System.currentTimeMillis() - event.eventInfo.startTimeEpoch
                    tvBottomStatusText.text = formatLiveElapsed(elapsed)
                    tvBottomStatusText.visibility = View.VISIBLE
                } else {
                    stopPulseAnimation()
                    tvBottomStatusText.visibility = View.GONE
                }

                val nextEndVis = if (isEnded) View.VISIBLE else View.GONE
                // The ended label shows only for STATUS_ENDED.
                if (tvEnded.visibility != nextEndVis) tvEnded.visibility = nextEndVis

                val sectionVis = if (isUpcoming) View.VISIBLE else View.GONE
                // Any status other than scheduled hides both the start time and the countdown.
                timeSection.visibility = sectionVis
                countdownSection.visibility = sectionVis

                if (isUpcoming) {
                    // When the difference is 0 or less, the countdown shows "Starting..." instead
                    // of a duration.
                    val diff = event.eventInfo.startTimeEpoch - System.currentTimeMillis()
                    if (diff > 0) {
                        tvCountdown.text = formatCountdown(diff)
                        if (tvStartsIn.visibility != View.VISIBLE) tvStartsIn.visibility = View.VISIBLE
                    } else {
                        val newTimerText = "Starting..."
                        if (tvCountdown.text != newTimerText) tvCountdown.text = newTimerText
                        if (tvStartsIn.visibility != View.GONE) tvStartsIn.visibility = View.GONE
                    }
                }
            }
        }

        private fun formatLiveElapsed(elapsedMillis: Long): String {
            // Negative input clamps to 0. For example, 3,725,000 ms gives 3725 s, split into h=1,
            // m=2, s=5, giving "01:02:05". 125,000 ms gives "02:05", because hours appear only
            // when there is at least one.
            val totalSeconds = maxOf(0L, elapsedMillis / 1000)
            val h = totalSeconds / 3600
            val m = (totalSeconds % 3600) / 60
            val s = totalSeconds % 60
            return if (h > 0) {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", m, s)
            }
        }

        private fun formatCountdown(diffMillis: Long): String {
            // Integer division drops leftover milliseconds. 90,061,000 ms gives 90061 s, which
            // splits into d=1, h=1, m=1, s=1 and shows "1d 01h 01m" (no seconds once days appear).
            // 3,661,000 ms shows "01h 01m 01s", and 61,000 ms shows "01m 01s".
            val sec = diffMillis / 1000
            val d = sec / 86400
            val h = (sec % 86400) / 3600
            val m = (sec % 3600) / 60
            val s = sec % 60
            return if (d > 0) String.format("%01dd %02dh %02dm", d, h, m) else if (h > 0) String.format("%02dh %02dm %02ds", h, m, s) else String.format("%02dm %02ds", m, s)
        }

        /**
         * The formatted time is uppercased, so a locale that writes the marker in lowercase still
         * shows, for example, "02:05 PM".
         */
        private fun getFormattedTime(epoch: Long): String = timeFormat.format(Date(epoch)).uppercase()

        /**
         * Days are compared as calendar days in the default time zone. Tomorrow is today plus one
         * day, so Dec 31 to Jan 1 still reads "TOMORROW". Any other date, past or more than a day
         * ahead, shows the uppercased short weekday, such as "SAT".
         */
        private fun getFriendlyDay(epoch: Long): String {
            val nowMillis = System.currentTimeMillis()
            val now = Calendar.getInstance().apply { timeInMillis = nowMillis }
            val tomorrow = Calendar.getInstance().apply { timeInMillis = nowMillis; add(Calendar.DAY_OF_YEAR, 1) }
            val eventDay = Calendar.getInstance().apply { timeInMillis = epoch }
            return when {
                isSameDay(now, eventDay) -> "TODAY"
                isSameDay(tomorrow, eventDay) -> "TOMORROW"
                else -> dayFormat.format(eventDay.time).uppercase()
            }
        }

        /**
         * Year and day-of-year must both match, since the same day-of-year recurs every year.
         */
        private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * The three durations differ (400, 500, 300 ms), so the bars move out of step.
         */
        private fun animateBars() {
            bar1?.let { startBarAnimation(it, 400) }
            bar2?.let { startBarAnimation(it, 500) }
            bar3?.let { startBarAnimation(it, 300) }
        }

        private fun stopBars() {
            // A cancelled ViewPropertyAnimator does not run its end action, so cancelling breaks
            // the loop. The scale is then reset to full height.
            bar1?.animate()?.cancel(); bar2?.animate()?.cancel(); bar3?.animate()?.cancel()
            bar1?.scaleY = 1f; bar2?.scaleY = 1f; bar3?.scaleY = 1f
        }

        /**
         * Recursive bar animation — uses a withEndAction chain to loop
         * between 0.4 and full height until the animation is cancelled.
         */
        private fun startBarAnimation(bar: View, duration: Long) {
            // One cycle shrinks the bar to 0.4 and grows it back to 1, each step taking the given
            // duration, so the 400 ms bar completes a cycle every 800 ms.
            bar.animate()
                .scaleY(0.4f)
                .setDuration(duration)
                .withEndAction {
                    bar.animate()
                        .scaleY(1f)
                        .setDuration(duration)
                        .withEndAction {
                            startBarAnimation(bar, duration)
                        }
                        .start()
                }
                .start()
        }

        private fun animateSingleBars() {
            // The single layout's bars use the same durations as the two-team bars.
            singleBar1?.let { startBarAnimation(it, 400) }
            singleBar2?.let { startBarAnimation(it, 500) }
            singleBar3?.let { startBarAnimation(it, 300) }
        }

        private fun stopSingleBars() {
            // Cancelling stops the loop, as in stopBars, and the scale is reset so a later start
            // begins from full height.
            singleBar1?.animate()?.cancel(); singleBar2?.animate()?.cancel(); singleBar3?.animate()?.cancel()
            singleBar1?.scaleY = 1f; singleBar2?.scaleY = 1f; singleBar3?.scaleY = 1f
        }

        private fun startPulseAnimation() {
            // The "animating" tag keeps repeated calls from restarting a running pulse. Each pulse
            // starts at alpha 0.6 and scale 0.4, then grows to 1.4 while fading to 0 over 1200 ms.
            if (livePulseDot.tag == "animating") return
            livePulseDot.tag = "animating"
            // Any leftover animation is cleared before the start values are set.
            livePulseDot.animate().cancel()
            livePulseDot.alpha = 0.6f
            livePulseDot.scaleX = 0.4f
            livePulseDot.scaleY = 0.4f
            livePulseDot.animate()
                .scaleX(1.4f).scaleY(1.4f).alpha(0f)
                .setDuration(1200)
                .setInterpolator(PULSE_INTERPOLATOR)
                .withEndAction {
                    // The tag is cleared before the restart, so the recursive call passes the
                    // guard.
                    livePulseDot.tag = null
                    // Restart only while the live indicator is visible
                    if (liveIndicator.visibility == View.VISIBLE) {
                        startPulseAnimation()
                    }
                }.start()
        }

        private fun stopPulseAnimation() {
            // Clearing the tag lets the next start run. Cancelling skips the end action, which
            // ends the loop, and alpha 0 hides the dot.
            livePulseDot.tag = null
            livePulseDot.animate().cancel()
            livePulseDot.alpha = 0f
        }

        private fun startSinglePulseAnimation() {
            // Same loop as startPulseAnimation, but it keeps going only while singleLiveIndicator
            // is visible.
            if (singleLivePulseDot.tag == "animating") return
            singleLivePulseDot.tag = "animating"
            singleLivePulseDot.animate().cancel()
            singleLivePulseDot.alpha = 0.6f
            singleLivePulseDot.scaleX = 0.4f
            singleLivePulseDot.scaleY = 0.4f
            singleLivePulseDot.animate()
                .scaleX(1.4f).scaleY(1.4f).alpha(0f)
                .setDuration(1200)
                .setInterpolator(PULSE_INTERPOLATOR)
                .withEndAction {
                    singleLivePulseDot.tag = null
                    // Once updateSingleStatus hides the live indicator, the pulse ends after its
                    // current cycle.
                    if (singleLiveIndicator.visibility == View.VISIBLE) {
                        startSinglePulseAnimation()
                    }
                }.start()
        }

        private fun stopSinglePulseAnimation() {
            // Same reset as stopPulseAnimation, applied to the single layout's dot.
            singleLivePulseDot.tag = null
            singleLivePulseDot.animate().cancel()
            singleLivePulseDot.alpha = 0f
        }

        private fun updateFavoriteIcon(context: Context, imageView: ImageView, isFavorite: Boolean) {
            // A favorite shows ic_keep_filled tinted with the accent color. Otherwise it shows
            // ic_keep tinted with text_primary.
            if (isFavorite) {
                imageView.setImageResource(R.drawable.ic_keep_filled)
                imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent))
            } else {
                imageView.setImageResource(R.drawable.ic_keep)
                imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_primary))
            }
        }
    }
}
