/*
 * Posts the chosen team for the current event to the /vote endpoint as JSON, tagged with a
 * per-install device id. Only after a successful response is the team saved locally under a
 * per-event key, the vote counts refetched and the vote UI redrawn on the main thread.
 */
package com.renmerio.app.ui

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

suspend fun PlayerActivity.postVote(team: String) {
    try {
        val matchId = event.id
        // A random id stored once per install identifies this device's vote
        val sharedPrefs = getSharedPreferences("chat_vote_prefs", Context.MODE_PRIVATE)
        var deviceId = sharedPrefs.getString("device_id", null)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            sharedPrefs.edit().putString("device_id", deviceId).apply()
        }

        val voteData = mapOf(
            "matchId" to matchId,
            "deviceId" to deviceId,
            "team" to team
        )
        val jsonString = gson.toJson(voteData)
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
            .url("$baseUrl/vote")
            .post(requestBody)
            .build()

        // execute() blocks the calling thread, so this must run off the main thread; a non-2xx
        // response is ignored without any message.
        httpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                getSharedPreferences("chat_vote_prefs", Context.MODE_PRIVATE)
                    .edit().putString("vote_${event.id}", team).apply()
                fetchVotes()
                withContext(Dispatchers.Main) { updateVoteUi() }
            }
        }
    } catch (e: Exception) {
        // Any network or serialization error is only logged, so the vote is neither retried nor
        // saved locally.
        e.printStackTrace()
    }
}
