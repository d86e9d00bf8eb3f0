/*
 * Resolves the API, clears the events cache, opens MainActivity and reads AdManager's private
 * adLinks by reflection; once both served links are loaded and the event card is on screen, it
 * opens the card four times and checks which openings carried EXTRA_AD_URL.
 */
package com.renmerio.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.data.network.RetrofitClient
import com.renmerio.app.data.repository.EventsRepository
import com.renmerio.app.ui.MainActivity
import com.renmerio.app.util.AdManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class AdManagerTest {
    @Test fun firstAndFourthPlayerOpeningsCarryAServedAdLink() {
        val served = listOf("${StandIn.base}/files/ad1.html", "${StandIn.base}/files/ad2.html")
        runBlocking { RetrofitClient.fetchAndSetApiUrl() }
        EventsRepository.clearCache()
        pauseFrames()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get() // onCreate runs AdManager.init()
        val links = AdManager::class.java.getDeclaredField("adLinks").apply { isAccessible = true }
        // Searches only the attached children of the list, so the card counts as present only once
        // it is laid out.
        fun card(): View? = main.findViewById<RecyclerView>(R.id.rvPageList)?.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvEventName)?.text?.toString() == "RED LIONS VS BLUE SHARKS" }
        }
        waitUntil { links.get(AdManager) == served && card() != null }

        // nextStartedActivity removes each intent as it is read, so the four results line up with
        // the four clicks.
        val adLinks = List(4) {
            card()!!.findViewById<View>(R.id.cardEvent)!!.performClick()
            shadowOf(main).nextStartedActivity.getStringExtra("EXTRA_AD_URL")
        }
        assertEquals(listOf(true, false, false, true), adLinks.map { it in served })
        // The second and third openings carry no extra at all.
        assertEquals(listOf(null, null), adLinks.subList(1, 3))
    }
}
