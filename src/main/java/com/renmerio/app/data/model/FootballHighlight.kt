package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A single football match highlight entry.
 */
data class FootballHighlight(
    @SerializedName("id") val id: Double,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("url") val url: String,
    @SerializedName("embedUrl") val embedUrl: String? = null,
    @SerializedName("imgUrl") val imgUrl: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("match") val match: HighlightMatch
) : Serializable
