/*
 * Top-level body of the events endpoint: the event list, plus an optional notice, categories and
 * M3U channels.
 */
package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName("events") val events: List<Event>,
    @SerializedName("notice") val notice: String? = null,
    @SerializedName("categories") val categories: List<DynamicCategory>? = null,
    @SerializedName("m3uChannels") val m3uChannels: List<M3uChannel>? = null
)
