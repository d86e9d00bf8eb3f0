/*
 * Fetches a list of ad links in the background and hands one out on the 1st, 4th, 7th and later
 * taps of that series. init runs an HTTP GET on the IO dispatcher, decrypts the body when it can
 * and parses it as JSON. getAdLinkIfShouldShow reads the list that init fills and keeps a tap
 * counter in SharedPreferences. Until the fetch succeeds, no link is returned, but taps are still
 * counted.
 */
package com.renmerio.app.util

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import kotlin.random.Random

object AdManager {
    /** The system property renmerio.adLinksUrl points it at another server (the stand-in). */
    private val AD_URLS_JSON_LINK = System.getProperty("renmerio.adLinksUrl", "https://config-host.example/c.enc")

    private const val PREF_NAME = "cricmad_ads_prefs"
    private const val KEY_CLICK_COUNT = "ad_click_count"

    /**
     * Stays empty until a fetch yields at least one link, and a later missing or empty array keeps
     * the previous list.
     */
    private var adLinks: List<String> = emptyList()
    private val client = OkHttpClient()

    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val request = Request.Builder()
                    .url(AD_URLS_JSON_LINK)
                    .addHeader("X-Cricmad-Auth", "YOUR_AUTH_TOKEN")
                    .build()
                val response = client.newCall(request).execute()
                val encryptedBody = response.body?.string()
                
                if (encryptedBody != null) {
                    // Falls back to the raw body when it isn't encrypted
                    val jsonString = SecurityUtils.decrypt(encryptedBody) ?: encryptedBody
                    // A body that is neither decryptable nor valid JSON throws here, and the error
                    // is only logged.
                    val json = JSONObject(jsonString)
                    val array = json.optJSONArray("ad_links")
                    if (array != null) {
                        val list = mutableListOf<String>()
                        for (i in 0 until array.length()) {
                            list.add(array.getString(i))
                        }
                        if (list.isNotEmpty()) {
                            adLinks = list
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("AdManager", "Failed to load ads JSON", e)
            }
        }
    }

    fun getAdLinkIfShouldShow(context: Context): String? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        var clickCount = prefs.getInt(KEY_CLICK_COUNT, 0)
        // The count is saved before the check, so it advances even with no links. For example,
        // counts 1, 2, 3 and 4 give remainders 1, 2, 0 and 1, so taps 1 and 4 can return a link.
        clickCount++
        prefs.edit().putInt(KEY_CLICK_COUNT, clickCount).apply()

        // Show an ad on the 1st, 4th, 7th, ... click
        if (clickCount % 3 == 1 && adLinks.isNotEmpty()) {
            // Each pick is uniform and independent, so the same link can repeat.
            return adLinks[Random.nextInt(adLinks.size)]
        }
        return null
    }
}
