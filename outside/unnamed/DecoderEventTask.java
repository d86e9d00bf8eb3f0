package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Reports a decoder's initialization to the audio dispatcher for variant 0 and to the video
 * dispatcher for any other value.
 */
public final class DecoderEventTask implements Runnable {
    public final int variant;
    public final Object dispatcher;
    public final String decoderName;
    /**
     * Timestamps and durations are in milliseconds, as the field names state, and are passed on
     * unchanged.
     */
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public DecoderEventTask(Object obj, String str, long j, long j2, int i) {
        this.variant = i;
        this.dispatcher = obj;
        this.decoderName = str;
        this.initializedTimestampMs = j;
        this.initializationDurationMs = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        Object obj = this.dispatcher;
        switch (i) {
            case 0:
                AudioRendererEventListener.EventDispatcher.k((AudioRendererEventListener.EventDispatcher) obj, this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) obj, this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                return;
        }
    }
}
