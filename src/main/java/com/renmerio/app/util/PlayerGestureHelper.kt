/*
 * Maps touch gestures on a video player screen to player and device controls, and reports the
 * results through a shared GestureUiState. A mostly vertical scroll that starts on the left part
 * of the screen changes the window brightness, and one that starts on the right part changes the
 * music stream volume. A double tap on the left or right part seeks back or forward ten seconds.
 * Each of these calls onAction first, shows an indicator in uiState, and starts a coroutine on the
 * main thread that hides the indicator after a delay.
 */
package com.renmerio.app.util

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.WindowManager
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.renmerio.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerGestureHelper(
    private val activity: Activity,
    private val player: ExoPlayer?,
    private val uiState: GestureUiState,
    private val onAction: () -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    private val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    /**
     * Coroutines run on the main thread because they write uiState. SupervisorJob keeps one failed
     * job from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Each job is cancelled before it is replaced, so a new gesture restarts its indicator's hide
     * delay.
     */
    private var autoHideJob: Job? = null
    private var seekForwardJob: Job? = null
    private var seekBackJob: Job? = null
    
    // Fraction of the full range changed by a swipe across the whole screen height
    private val SENSITIVITY = 0.30f 

    // Vertical movements smaller than this (in pixels) are ignored
    private val FRAME_DEAD_ZONE = 5f 

    // Volume change of the swipe's steps not yet applied; one step alone is far below a whole unit
    private var pendingVolumeChange = 0f

    /**
     * Returning true claims the touch sequence, so later scroll and double tap events reach this
     * listener.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 == null) return false

        // Ignores scrolls that are more horizontal than vertical.
        if (kotlin.math.abs(distanceY) < kotlin.math.abs(distanceX)) return false
        
        if (kotlin.math.abs(distanceY) < FRAME_DEAD_ZONE) return false 

        val screenHeight = activity.resources.displayMetrics.heightPixels
        val screenWidth = activity.resources.displayMetrics.widthPixels
        
        // distanceY is the previous y minus the current y, so it is positive when the finger moves
        // up and the value rises. Example: distanceY 20 on a 2000 px tall screen gives 0.01 × 0.30
        // = 0.003.
        val fraction = (distanceY / screenHeight) * SENSITIVITY

        // A touch that starts in the middle 10% of the width does nothing but still consumes the
        // event.
        if (e1.x < screenWidth * 0.45) {
            onAction()
            adjustBrightness(fraction)
        } else if (e1.x > screenWidth * 0.55) {
            onAction()
            adjustVolume(fraction)
        }
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val screenWidth = activity.resources.displayMetrics.widthPixels
        
        if (e.x < screenWidth * 0.45) {
            onAction()
            seekBack()
            return true
        } else if (e.x > screenWidth * 0.55) {
            onAction()
            seekForward()
            return true
        }
        return super.onDoubleTap(e)
    }

    /**
     * Seeks ten seconds back, clamped at 0, and shows the back indicator for 600 ms.
     */
    private fun seekBack() {
        player?.let {
            val target = it.currentPosition - 10_000L
            it.seekTo(if (target < 0L) 0L else target)
            uiState.isSeekBackVisible = true
            seekBackJob?.cancel()
            seekBackJob = scope.launch {
                delay(600)
                uiState.isSeekBackVisible = false
            }
        }
    }

    /**
     * Seeks ten seconds forward, clamped to the duration when it is known, and shows the forward
     * indicator for 600 ms.
     */
    private fun seekForward() {
        player?.let {
            val target = it.currentPosition + 10_000L
            val duration = it.duration
            // A live or not yet prepared stream has no duration (C.TIME_UNSET) to clamp to
            it.seekTo(if (duration != C.TIME_UNSET && target > duration) duration else target)
            uiState.isSeekForwardVisible = true
            seekForwardJob?.cancel()
            seekForwardJob = scope.launch {
                delay(600)
                uiState.isSeekForwardVisible = false
            }
        }
    }

    private fun adjustVolume(fraction: Float) {
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Example: with maxVolume 15, a fraction of 0.003 adds 0.045. The step is applied only
        // once the sum reaches a whole unit, and the remainder carries over to later steps. toInt
        // truncates toward zero, so downward swipes accumulate the same way.
        pendingVolumeChange += fraction * maxVolume
        val change = pendingVolumeChange.toInt()
        pendingVolumeChange -= change
        val newVol = (current + change).coerceIn(0, maxVolume)
        
        // Flag 0 sets the volume without the system's volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVol, 0)
        
        uiState.isVolumeVisible = true
        // Only one of the two indicators shows at a time.
        uiState.isBrightnessVisible = false
        uiState.volumeProgress = newVol.toFloat() / maxVolume.toFloat()
        uiState.volumeIcon = R.drawable.ic_volume
        
        resetAutoHideTimer()
    }

    private fun adjustBrightness(fraction: Float) {
        val layoutParams = activity.window.attributes
        var currentBrightness = layoutParams.screenBrightness
        
        // A negative value means the window follows the system brightness
        if (currentBrightness < 0) {
            // Used if the system setting cannot be read.
            currentBrightness = 0.5f
            try {
                val brightnessInt = Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                // Treats the system setting as a 0 to 255 value and scales it to the window's 0 to
                // 1 range.
                currentBrightness = brightnessInt / 255f
            } catch (e: Exception) { }
        }

        val newBrightness = (currentBrightness + fraction).coerceIn(0.01f, 1.0f)
        layoutParams.screenBrightness = newBrightness
        // The change applies only when the attributes are set back on the window.
        activity.window.attributes = layoutParams

        uiState.isBrightnessVisible = true
        uiState.isVolumeVisible = false
        uiState.brightnessProgress = newBrightness
        uiState.brightnessIcon = R.drawable.ic_brightness
        
        resetAutoHideTimer()
    }

    /**
     * Hides both the volume and brightness indicators 1.5 s after the last adjustment.
     */
    private fun resetAutoHideTimer() {
        autoHideJob?.cancel()
        autoHideJob = scope.launch {
            delay(1500)
            uiState.isBrightnessVisible = false
            uiState.isVolumeVisible = false
        }
    }
}
