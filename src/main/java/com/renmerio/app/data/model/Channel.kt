package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One stream of an event; type "2" marks a stream the player does not support.
 */
data class Channel(
    @SerializedName("title") val title: String,
    @SerializedName("link") val link: String,
    @SerializedName("type") val type: String
) : Serializable
