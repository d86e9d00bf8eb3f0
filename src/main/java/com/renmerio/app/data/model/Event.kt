/*
 * One event as the API sends it, with its info and streams. It is Serializable, so it can travel
 * as an Intent extra.
 */
package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Event(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("category") val category: String,
    @SerializedName("image") val image: String,
    @SerializedName("eventInfo") val eventInfo: EventInfo,
    @SerializedName("channelsData") val channelsData: List<Channel>
) : Serializable
