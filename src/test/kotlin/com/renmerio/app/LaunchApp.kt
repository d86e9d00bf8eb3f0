package com.renmerio.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (./run-app.sh): launches the LAUNCHER activity as the host would, against
 * the stand-in server, follows each activity it starts until the main screen shows, and prints
 * every screen reached with its view tree, saving target/screenshots/<Activity>.png.
 * Not matched by surefire's default includes; run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        println("stand-in server: ${StandIn.base}")
        pauseFrames()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        // The app.until property names the activity where following stops; MainActivity by
        // default.
        val last = System.getProperty("app.until", "com.renmerio.app.ui.MainActivity")
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(cls, intent).setup()
            val activity = controller.get()
            var next: Intent? = null
            // Every screen before the last must start another, or the loop can't go on.
            if (cls.name != last) {
                // peekNextStartedActivity leaves the intent in place; nextStartedActivity then
                // takes it.
                waitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
                next = shadowOf(activity).nextStartedActivity
            } else {
                // lets the last screen load and settle
                repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            }
            show(activity)
            // next stays null after the last screen, which ends the loop.
            intent = next
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        println(dumpViews(root))
        // Sized from the laid-out decor view; 411 × 891 dp at xhdpi (2×) gives 822 × 1782 px.
        // Drawing real pixels needs the NATIVE graphics mode.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Output goes under app.outputDir, else under target.
        val out = File(System.getProperty("app.outputDir", "target"), "screenshots/${activity.javaClass.simpleName}.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out (${bitmap.width}x${bitmap.height})")
    }
}
