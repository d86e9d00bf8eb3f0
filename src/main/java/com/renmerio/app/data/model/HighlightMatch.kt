/*
 * Holds the match record that each FootballHighlight carries, read from JSON by Gson.
 */
package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Date and both teams may be null, so callers must handle their absence.
 */
data class HighlightMatch(
    @SerializedName("id") val id: Double,
    @SerializedName("date") val date: String? = null,
    @SerializedName("homeTeam") val homeTeam: HighlightTeam? = null,
    @SerializedName("awayTeam") val awayTeam: HighlightTeam? = null
) : Serializable
