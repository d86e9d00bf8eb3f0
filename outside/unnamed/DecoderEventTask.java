/*
 * Runnable that hands a decoder name and two millisecond values to a static helper on a Media3
 * renderer EventDispatcher. The variant picks the dispatcher type: 0 treats dispatcher as the
 * audio EventDispatcher, and any other value as the video one. The variant must therefore match
 * the object passed in, or run throws ClassCastException.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderEventTask implements Runnable {
    public final int variant;
    public final Object dispatcher;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public DecoderEventTask(Object dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object dispatcher = this.dispatcher;
        switch (this.variant) {
            case 0:
                AudioRendererEventListener.EventDispatcher.k((AudioRendererEventListener.EventDispatcher) dispatcher, this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) dispatcher, this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                return;
        }
    }
}
