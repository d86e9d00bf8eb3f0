package com.renmerio.app

import android.os.Looper
import android.view.Choreographer
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Runs stubs/StandInServer.java once per test JVM on a free port, over a copy of stubs/data that
 * tests may rewrite (the server reads its files on every request), and points the app's server
 * settings at it.
 */
object StandIn {
    val dataDir: File = File.createTempFile("standin", "").let { it.delete(); it.mkdirs(); it }
    val base: String

    init {
        File("stubs/data").copyRecursively(dataDir, overwrite = true)
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("java", "stubs/StandInServer.java", "$port", dataDir.path)
            .redirectErrorStream(true).redirectOutput(File(dataDir.parentFile, "standin-$port.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        base = "http://127.0.0.1:$port"
        val deadline = System.currentTimeMillis() + 30_000
        while (runCatching { URL("$base/config").readText() }.isFailure) {
            check(System.currentTimeMillis() < deadline) { "stand-in server did not start" }
            Thread.sleep(200)
        }
        System.setProperty("renmerio.configUrl", "$base/config")
        System.setProperty("renmerio.adLinksUrl", "$base/ads")
        System.setProperty("renmerio.updateUrl", "$base/update")
    }

    /** Writes a data file of the stand-in (text; the {BASE} and {NOW±Nm} tokens apply). */
    fun write(name: String, text: String) = File(dataDir, name).writeText(text)

    /** Restores a data file from stubs/data. */
    fun reset(name: String) = File("stubs/data", name).copyTo(File(dataDir, name), overwrite = true)
}

/**
 * Lets frames run only as the looper's clock moves on, so that screens with endless animations
 * (the splash, the live marks) can go idle. Robolectric hands the paused vsync to the first
 * Choreographer made, so the main thread's is made here, before any activity or player.
 */
fun pauseFrames() {
    ShadowChoreographer.setPaused(true)
    Choreographer.getInstance()
}

/**
 * Runs the main looper until [condition] holds, moving the looper's clock on by 100 ms a step (so
 * delays on the main thread pass) and letting background threads work meanwhile.
 */
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "condition not reached in $timeoutMs ms" }
        Thread.sleep(50)
    }
}
