/*
 * Drives the update check through MainActivity. @Before reads StandIn.base and @After calls
 * StandIn.reset on update.json, so the file rewritten by sameVersionShowsNothing does not reach
 * other tests. The first test follows the dialog through the download to the install intent; the
 * last checks AppUpdateManager.isNewerVersion directly.
 */
package com.renmerio.app

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renmerio.app.data.network.RetrofitClient
import com.renmerio.app.ui.MainActivity
import com.renmerio.app.util.AppUpdateManager
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Before fun startStandIn() { StandIn.base }
    @After fun restore() { StandIn.reset("update.json") }

    /** MainActivity as SplashActivity leaves it (the API resolved); its onCreate runs the update check. */
    private fun checkForUpdate(): MainActivity {
        runBlocking { RetrofitClient.fetchAndSetApiUrl() }
        pauseFrames()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun updateDialog(): Dialog? =
        ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.btnUpdate) != null }

    @Test fun newerVersionShowsDialogAndUpdateInstallsServedApk() {
        val activity = checkForUpdate()
        waitUntil { updateDialog() != null }
        val dialog = updateDialog()!!
        assertEquals("A new version is available.", dialog.findViewById<TextView>(R.id.tvUpdateMessage)!!.text.toString())

        dialog.findViewById<View>(R.id.btnUpdate)!!.performClick()
        // The progress row appears as soon as Update is pressed, before the download ends.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.llDownloadProgress)!!.visibility)
        var install: Intent? = null
        // Polls until some activity start is recorded and keeps that intent as the install
        // request.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        // The APK is handed out through the app's FileProvider as a content URI, not as a file
        // path.
        assertEquals("content://com.renmerio.app.fileprovider/updates/update.apk", install!!.data.toString())
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The saved update.apk must equal the served app-update.apk byte for byte.
        assertArrayEquals(File(StandIn.dataDir, "app-update.apk").readBytes(), File(activity.filesDir, "update.apk").readBytes())
        assertEquals("Downloading... 100%", dialog.findViewById<TextView>(R.id.tvProgressStatus)!!.text.toString())
    }

    @Test fun sameVersionShowsNothing() {
        StandIn.write("update.json", """{"latestVersion": "1.0.0", "apkUrl": "{BASE}/files/app-update.apk", "message": "-"}""")
        checkForUpdate()
        // About two seconds of looper and wall time let the check finish, so a missing dialog
        // means none was shown rather than not yet.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        assertNull(updateDialog())
    }

    @Test fun isNewerVersionComparesNumericParts() {
        // Parts compare as numbers: 10 beats 9, so 1.10 is newer than 1.9.
        assertTrue(AppUpdateManager.isNewerVersion(null, "1.9", "1.10"))
        // A trailing .0 does not make a version newer.
        assertFalse(AppUpdateManager.isNewerVersion(null, "1.2", "1.2.0"))
        assertFalse(AppUpdateManager.isNewerVersion(null, "v1.2-beta", "1.2"))
    }
}
