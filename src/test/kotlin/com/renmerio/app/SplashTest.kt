/*
 * Runs SplashActivity against the StandIn server and checks where it leads. startSplash pauses
 * frames and polls up to 30 seconds for the splash to start an activity. A valid config sets the
 * Retrofit base URL before MainActivity opens; a config that is no URL leaves the API unset, and
 * MainActivity then shows its error state. resetApi clears RetrofitClient's static fields by
 * reflection, so the splash resolves the config from scratch.
 */
package com.renmerio.app

import android.content.Intent
import android.view.View
import com.renmerio.app.data.network.RetrofitClient
import com.renmerio.app.data.repository.EventsRepository
import com.renmerio.app.ui.MainActivity
import com.renmerio.app.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private fun startSplash(): Intent {
        pauseFrames()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek does not consume the intent, so the following call returns that same intent.
        waitUntil(30_000) { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun splashResolvesTheApiLoadsEventsAndOpensMain() {
        StandIn.base
        val next = startSplash()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The base URL carries a trailing slash.
        assertEquals("${StandIn.base}/", RetrofitClient.retrofit!!.baseUrl().toString())
        val events = runBlocking { EventsRepository().getEvents() }.getOrThrow().events
        assertEquals(listOf("fb-1", "fb-2", "cr-1", "cr-2"), events.map { it.id })
    }

    @Test
    fun aConfigThatIsNoUrlLeavesTheApiUnsetAndMainShowsTheError() {
        StandIn.base
        // Forgets the API resolved by earlier tests, so the rewritten config is fetched.
        resetApi()
        StandIn.write("config.txt", "maintenance")
        try {
            val next = startSplash()
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            // A config that is not a URL leaves apiService null.
            assertNull(RetrofitClient.apiService)
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            waitUntil { main.findViewById<View>(R.id.errorState).visibility == View.VISIBLE }
        } finally {
            StandIn.reset("config.txt")
            // The config restored and the API forgotten again, so later tests resolve the real
            // config.
            resetApi()
        }
    }

    /** Forgets the resolved API, which RetrofitClient keeps for the life of the process. */
    private fun resetApi() {
        for (name in listOf("retrofit", "apiService")) {
            // A null receiver works because these are static fields of the RetrofitClient object.
            RetrofitClient::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        EventsRepository.clearCache()
    }
}
