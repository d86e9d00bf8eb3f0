package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A channel of an M3U playlist: the #EXTINF name, tvg-logo and group-title, and the stream URL.
 */
data class M3uChannel(
    @SerializedName("title") val title: String,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("url") val url: String,
    @SerializedName("group") val group: String? = null
) : Serializable
