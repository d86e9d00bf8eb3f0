/*
 * Turns touch gestures on a video player screen into player and device changes. A double tap on
 * the left or right seeks the ExoPlayer 10 seconds back or forward. A mostly vertical drag sets
 * window brightness on the left or music-stream volume on the right. onDown records the starting
 * volume and brightness, and onScroll offsets from those, so a drag always measures from
 * touch-down. Each action updates the shared PlayerOverlayState and starts a job on a
 * main-dispatcher scope, cancelling the previous job of that kind first.
 */
package com.renmerio.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;

import com.renmerio.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.i;

import unnamed.AppCoroutineScope;
import unnamed.AppDispatchers;
import unnamed.CancellableJob;
import unnamed.CoroutineContextHolder;
import unnamed.CoroutineScopes;
import unnamed.DefaultDispatchers;
import unnamed.MainDispatchers;
import unnamed.PlayerOverlayState;

public final class PlayerGestureHelper extends GestureDetector.SimpleOnGestureListener {
    public final AppCompatActivity activity;
    public final Function0 playerProvider;
    public final PlayerOverlayState overlayState;
    public final Function0 positionProvider;
    public final Function0 screenHeightProvider;
    public final Function0 screenWidthProvider;
    public final Function0 onGestureStart;
    public final int maxVolume;
    public final AudioManager audioManager;
    public final AppCoroutineScope scope;
    /**
     * These are baselines captured by onDown. They are -1 until the first accepted touch-down, and
     * afterwards they hold the values from the most recent onDown that passed the edge check.
     */
    public int startVolume;
    public float startBrightness;
    public boolean isScrolling;
    public CancellableJob seekBackJob;
    public CancellableJob seekForwardJob;
    public CancellableJob brightnessHideJob;
    public boolean isDoubleTapping;

    public PlayerGestureHelper(AppCompatActivity activity, Function0 playerProvider, PlayerOverlayState overlayState, Function0 positionProvider, Function0 screenWidthProvider, Function0 screenHeightProvider, Function0 onGestureStart) {
        this.activity = activity;
        this.playerProvider = playerProvider;
        this.overlayState = overlayState;
        this.positionProvider = positionProvider;
        this.screenWidthProvider = screenWidthProvider;
        this.screenHeightProvider = screenHeightProvider;
        this.onGestureStart = onGestureStart;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // This is the upper bound for volume; onScroll scales drag fractions by it.
        this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        DefaultDispatchers defaultDispatcher = AppDispatchers.defaultDispatcher;
        // The scope runs on the main dispatcher with its own job, so its work can touch views and
        // overlay state.
        this.scope = CoroutineScopes.create(MainDispatchers.main.plus(CoroutineContextHolder.newJob()));
        this.startVolume = -1;
        this.startBrightness = -1.0f;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent e) {
        this.isDoubleTapping = true;
        // The flag and this job are set on every double tap, before any zone check, so edge and
        // middle-band taps set them too.
        kotlinx.coroutines.a.k(this.scope, null, null, new PlayerGestureHelper$onDoubleTap$1(this, null), 3);
        int screenHeight = ((Number) this.screenHeightProvider.invoke()).intValue();
        // Taps near the top or bottom edge are left to the player controls.
        if (e.getY() < screenHeight * 0.15f || e.getY() > screenHeight * 0.85f) {
            // Example: on a 2000 px tall view, taps above y=300 or below y=1700 return false here.
            return false;
        }
        int screenWidth = ((Number) this.screenWidthProvider.invoke()).intValue();
        // With a 1000 px width, x below 450 seeks back and x above 550 seeks forward. The 450 to
        // 550 middle band falls through to the default handler.
        if (e.getX() < screenWidth * 0.45d) {
            this.onGestureStart.invoke();
            ExoPlayer exoPlayer = (ExoPlayer) this.playerProvider.invoke();
            if (exoPlayer != null) {
                // The seek goes back 10,000 ms, floored at 0: from 6,500 ms the target becomes 0
                // rather than -3,500.
                long targetPosition = exoPlayer.getCurrentPosition() - 10000;
                if (targetPosition < 0) {
                    targetPosition = 0;
                }
                exoPlayer.seekTo(targetPosition);
                this.overlayState.isSeekingBack.setValue(Boolean.TRUE);
                // Cancelling the pending seek-back job before storing the new one keeps only one
                // such job alive. Rapid taps therefore replace it instead of stacking copies.
                i previousJob = this.seekBackJob;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                this.seekBackJob = kotlinx.coroutines.a.k(this.scope, null, null, new PlayerGestureHelper$seekBack$1$1(this, null), 3);
            }
        } else if (e.getX() > screenWidth * 0.55d) {
            this.onGestureStart.invoke();
            ExoPlayer exoPlayer = (ExoPlayer) this.playerProvider.invoke();
            if (exoPlayer != null) {
                // Example: at 95,000 ms of a 100,000 ms item, the target of 105,000 is cut to
                // 100,000.
                long targetPosition = exoPlayer.getCurrentPosition() + 10000;
                long duration = exoPlayer.getDuration();
                // Clamped to the duration, unless it is unknown (C.TIME_UNSET), as for a live
                // stream.
                if (duration != C.TIME_UNSET && targetPosition > duration) {
                    targetPosition = duration;
                }
                exoPlayer.seekTo(targetPosition);
                this.overlayState.isSeekingForward.setValue(Boolean.TRUE);
                i previousJob = this.seekForwardJob;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                this.seekForwardJob = kotlinx.coroutines.a.k(this.scope, null, null, new PlayerGestureHelper$seekForward$1$1(this, null), 3);
            }
        } else {
            return super.onDoubleTap(e);
        }
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent e) {
        int screenHeight = ((Number) this.screenHeightProvider.invoke()).intValue();
        if (e.getY() < screenHeight * 0.15f || e.getY() > screenHeight * 0.85f) {
            return false;
        }
        // Only touches inside the central vertical band refresh the baselines; edge touches leave
        // the earlier values in place.
        this.startVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float windowBrightness = this.activity.getWindow().getAttributes().screenBrightness;
        this.startBrightness = windowBrightness;
        // A negative window brightness means "use the system setting".
        if (windowBrightness < 0.0f) {
            try {
                // The system setting uses a 0 to 255 scale, and dividing by 255 maps 128 to about
                // 0.502. If the setting cannot be read, 0.5 is used.
                this.startBrightness = Settings.System.getInt(this.activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            } catch (Exception unused) {
                this.startBrightness = 0.5f;
            }
        }
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Without the initial down event there is no start point to measure the drag from.
        if (e1 == null) {
            return false;
        }
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e2.getY() - e1.getY();
        // Mostly horizontal drags are not handled: a move of 80 px across and 30 px down returns
        // false.
        if (Math.abs(deltaY) < Math.abs(deltaX)) {
            return false;
        }
        this.isScrolling = true;
        int screenHeight = ((Number) this.screenHeightProvider.invoke()).intValue();
        int screenWidth = ((Number) this.screenWidthProvider.invoke()).intValue();
        // An upward drag gives a positive fraction of the view height: 250 px up on a 1000 px tall
        // view gives +0.25.
        float fraction = (-deltaY) / screenHeight;
        // Left side of the screen controls brightness, right side controls volume.
        if (e1.getX() < screenWidth * 0.45d) {
            this.onGestureStart.invoke();
            // Example: a baseline of 0.40 plus 0.25 gives 0.65. The result is kept between 0.01
            // and 1.0.
            float brightness = RangesKt.coerceIn(this.startBrightness + fraction, 0.01f, 1.0f);
            WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            attributes.screenBrightness = brightness;
            this.activity.getWindow().setAttributes(attributes);
            this.overlayState.isBrightnessOverlay.setValue(Boolean.TRUE);
            this.overlayState.isVolumeOverlay.setValue(Boolean.FALSE);
            this.overlayState.brightnessLevel.setFloatValue(brightness);
            this.overlayState.brightnessIcon.setIntValue(R.drawable.ic_brightness);
            i previousJob = this.brightnessHideJob;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            // A new PlayerGestureHelper$resetAutoHideTimer$1 job replaces the cancelled one on
            // every scroll event while the drag goes on.
            this.brightnessHideJob = kotlinx.coroutines.a.k(this.scope, null, null, new PlayerGestureHelper$resetAutoHideTimer$1(this, null), 3);
            return true;
        }
        if (e1.getX() > screenWidth * 0.55d) {
            this.onGestureStart.invoke();
            // The fraction is scaled to volume steps and truncated toward zero, then clamped to
            // 0..maxVolume. Example: with maxVolume 15, 0.25 gives 3 steps, so a baseline of 5
            // becomes 8.
            int volume = RangesKt.coerceIn(this.startVolume + ((int) (fraction * this.maxVolume)), 0, this.maxVolume);
            // Flags 0 asks for no system volume UI and no sound.
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            this.overlayState.isVolumeOverlay.setValue(Boolean.TRUE);
            this.overlayState.isBrightnessOverlay.setValue(Boolean.FALSE);
            // The level is stored as a 0..1 fraction; 8 of 15 gives about 0.533.
            this.overlayState.volumeLevel.setFloatValue(volume / (float) this.maxVolume);
            this.overlayState.volumeIcon.setIntValue(R.drawable.ic_volume);
            // The volume branch reuses brightnessHideJob, so one job field covers both overlays. A
            // volume drag therefore cancels a pending brightness job, and the reverse.
            i previousJob = this.brightnessHideJob;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            this.brightnessHideJob = kotlinx.coroutines.a.k(this.scope, null, null, new PlayerGestureHelper$resetAutoHideTimer$1(this, null), 3);
        }
        // Vertical drags in the middle band also reach this line and return true without changing
        // anything.
        return true;
    }
}
