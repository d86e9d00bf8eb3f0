/*
 * Maps one home or away team of a HighlightMatch from JSON.
 */
package com.renmerio.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Logo may be null; id is read as a Double.
 */
data class HighlightTeam(
    @SerializedName("id") val id: Double,
    @SerializedName("name") val name: String,
    @SerializedName("logo") val logo: String? = null
) : Serializable
