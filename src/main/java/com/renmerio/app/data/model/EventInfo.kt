package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Parsed with Gson, which can leave non-null fields null when the JSON lacks them; the Kotlin
 * default values are not applied on that path.
 */
data class EventInfo(
    @SerializedName("teamA") val teamA: String,
    @SerializedName("teamB") val teamB: String,
    @SerializedName("teamAFlag") val teamAFlag: String,
    @SerializedName("teamBFlag") val teamBFlag: String,
    @SerializedName("eventName") val eventName: String,
    @SerializedName("eventType") val eventType: String? = null,
    @SerializedName("isHot") val isHot: String,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String? = null
) : Serializable {

    /**
     * Transient so the cached epoch is neither serialized nor read back; a restored copy parses
     * the time again.
     */
    @Transient
    private var _startTimeEpoch: Long? = null

    @Transient
    private var _endTimeEpoch: Long? = null

    /**
     * Get start time as epoch milliseconds (lazy evaluated & cached).
     */
    val startTimeEpoch: Long get() {
        if (_startTimeEpoch == null) {
            _startTimeEpoch = try {
                // Expects text like "2024/04/15 20:30:00 +0600"; any parse failure caches 0, which
                // getStatus treats as unscheduled.
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.getDefault())
                    .parse(startTime)?.time ?: 0L
            } catch (_: Exception) { 0L }
        }
        // Safe to force-unwrap: the branch above always assigns a non-null value.
        return _startTimeEpoch!!
    }

    /**
     * Get end time as epoch milliseconds (lazy evaluated & cached).
     * Returns 0 if endTime is null or blank.
     */
    fun getEndTimeEpoch(): Long {
        if (_endTimeEpoch == null) {
            _endTimeEpoch = try {
                // A blank or missing end time is stored as 0, meaning "no end" rather than an
                // error.
                if (endTime.isNullOrBlank()) 0L
                else SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.getDefault())
                    .parse(endTime)?.time ?: 0L
            } catch (_: Exception) { 0L }
        }
        return _endTimeEpoch!!
    }

    /** Formatted start time for display (e.g. "Apr 15, 20:30"). */
    fun getFormattedStartTime(): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault())
            // On failure the raw startTime string is shown unchanged.
            outputFormat.format(inputFormat.parse(startTime)!!)
        } catch (_: Exception) {
            startTime
        }
    }

    /**
     * Returns current match/event status.
     *
     * Logic:
     *   - If only startTime: LIVE when now >= startTime.
     *   - If startTime + endTime: LIVE when startTime <= now <= endTime.
     *   - If endTime has passed: ENDED.
     */
    val status: Int get() {
        val start = startTimeEpoch
        val end = getEndTimeEpoch()
        // An unparseable start never becomes live or ended.
        if (start == 0L) return STATUS_SCHEDULED

        val now = System.currentTimeMillis()
        if (end == 0L) {
            // No end time — live if started
            return if (now >= start) STATUS_LIVE else STATUS_SCHEDULED
        }

        // Has both start and end times
        return when {
            now < start -> STATUS_SCHEDULED
            // The end instant itself still counts as live.
            now > end -> STATUS_ENDED
            else -> STATUS_LIVE
        }
    }

    fun isCurrentlyLive(): Boolean = status == STATUS_LIVE

    companion object {
        const val STATUS_SCHEDULED = 0
        const val STATUS_LIVE = 1
        const val STATUS_ENDED = 2
    }
}
