package unnamed;

import android.os.Bundle;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.MediaExtractorCompat;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.ui.PlayerView;

import com.renmerio.app.ui.PlayerActivity;
import com.google.firebase.components.DependencyException;

import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * One class serves several single-method interfaces; selector only matters for apply, the other
 * methods ignore it.
 */
public final class ExceptionThrowers implements ValueFunction, DoubleFunction, PlayerView.ControllerVisibilityListener, ProgressiveMediaExtractor.Factory, Id3Decoder.FramePredicate {
    public final int selector;

    public ExceptionThrowers(int variant) {
        this.selector = variant;
    }

    /**
     * Always throws; the void return lets call sites stay plain statements.
     */
    public static void throwEmptyRange(int maximum, int minimum) {
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    /**
     * The IOException is checked but this method declares none, so it is rethrown unchecked
     * through sneakyThrow.
     */
    public static void throwLengthMismatch(int streamLength, long contentLength) {
        try {
            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Message is the given text followed by the number, e.g. "size: " and 3 give "size: 3".
     */
    public static void throwIllegalStateWithInt(int number, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(number).toString());
    }

    public static void throwIllegalStateWithObject(Object object) {
        throw new IllegalStateException(object.toString());
    }

    public static void throwNetworkInterceptorState(Object first, Object second) {
        throw new IllegalStateException(("network interceptor " + first + second).toString());
    }

    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        throw new IllegalStateException(sb.toString(), cause);
    }

    /**
     * Argument order is object first, prefix second, unlike throwIllegalStateWithTwo.
     */
    public static void throwIllegalStateWithMessage(Object object, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(object).toString().toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalStateWithTwo(String prefix, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalStateWithThree(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * The index is appended to the caller's builder, so the builder is changed before the throw.
     */
    public static void throwIndexOutOfBounds(StringBuilder builder, int index) {
        builder.append(index);
        throw new IndexOutOfBoundsException(builder.toString());
    }

    public static void throwIllegalStateWithIntMessage(int number, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(number).toString().toString());
    }

    public static void throwIllegalArgumentWithObject(Object object, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(object).toString().toString());
    }

    public static void throwNoSuchElement(String prefix, Object first, Object second) {
        throw new NoSuchElementException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * Adds a trailing period after the object, e.g. "bad value " and 5 give "bad value 5.".
     */
    public static void throwIllegalArgumentWithDot(Object object, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(object).append('.').toString());
    }

    public static void throwIllegalArgumentFormatted(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwDependencyError(String prefix, Object first, Object second) {
        throw new DependencyException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * Selector 0 to 4 pick a case; any other value falls to the Mp4Extractor track case, so the
     * input must match the selector's type or a ClassCastException follows.
     */
    @Override
    public Object apply(Object input) {
        switch (this.selector) {
            case 0:
                return MediaExtractorCompat.a((Extractor) input);
            case 1:
                return ((StreamKey) input).toBundle();
            case 2:
                return ((MediaItem.SubtitleConfiguration) input).toBundle();
            case 3:
                return StreamKey.fromBundle((Bundle) input);
            case 4:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) input);
            default:
                return Mp4Extractor.a((Track) input);
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.a(playerId);
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
    }

    @Override
    public double invoke(double input) {
        return Rgb.e(input);
    }

    /**
     * Only reads the activity's static field; the visibility value is not used.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        int i = PlayerActivity.controllerState;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
