package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Top-level API response wrapper.
 */
data class HighlightsResponse(
    @SerializedName("data") val data: List<FootballHighlight>,
    @SerializedName("pagination") val pagination: Pagination? = null
) : Serializable
