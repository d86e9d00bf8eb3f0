package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A channel category of the API; api is the URL of its M3U playlist.
 */
data class DynamicCategory(
    @SerializedName("name") val name: String,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("api") val api: String
)
