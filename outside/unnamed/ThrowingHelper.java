/*
 * Combines static helpers that build a message and throw with a kind-switched object that
 * implements several small callback interfaces. Each static helper returns void but never returns
 * normally: it appends a value to the prefix or builder and throws. An instance picks one of three
 * text inclusion rules, one of several conversions in apply, or one of three producer classes, all
 * by kind. The conversions cover SQLite reads, a cursor check and Bundle round trips for media
 * types. invoke ignores kind.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.TrackGroupArray;

import com.google.gson.JsonSyntaxException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class ThrowingHelper implements ProducerFactory, ValueTransform, ListenerSet.Event, TextInclusionStrategy, ValueMapper {
    public final int kind;

    public ThrowingHelper(int kind) {
        this.kind = kind;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalState(Object value, String prefix) {
        // The message is the prefix followed by the value, so prefix "bad id: " and value 7 give
        // "bad id: 7".
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwIllegalArgumentFloat(String prefix, float value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwRuntime(String prefix, Object value, Throwable throwable) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), throwable);
    }

    public static void throwIllegalArgumentIndex(StringBuilder stringBuilder, int index) {
        // Only the index is appended, so the caller must already have put the start of the message
        // in the builder.
        stringBuilder.append(index);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwLessThanMinimum(StringBuilder stringBuilder, Object minimum) {
        // With a builder holding "3" and a minimum of 5, the message becomes "3 is less than
        // minimum 5.".
        stringBuilder.append(" is less than minimum ");
        stringBuilder.append(minimum);
        stringBuilder.append('.');
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwIllegalArgumentPair(StringBuilder stringBuilder, Object first, Object second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwFileNotFound(Object value, String prefix) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwJsonSyntax(Object value, String prefix) {
        throw new JsonSyntaxException(new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public boolean isIncluded(Rect textBounds, Rect rect) {
        // Kind 13 uses rule a, kind 12 falls out of the switch to rule c, and every other kind
        // uses rule b.
        switch (this.kind) {
            default: {
                return TextInclusionStrategy.Companion.b(textBounds, rect);
            }
            case 13: {
                return TextInclusionStrategy.Companion.a(textBounds, rect);
            }
            // This empty case has no return, so control leaves the switch and reaches the rule c
            // call below.
            case 12: 
        }
        return TextInclusionStrategy.Companion.c(textBounds, rect);
    }

    /**
     * Every kind signals the rendered-first-frame event to the listener.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener)listener).onRenderedFirstFrame();
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 1: {
                // Kind 1 lists each transport context that has at least one event; DISTINCT keeps
                // a context once however many events it has.
                Cursor cursor = ((SQLiteDatabase)input)
                        .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                ArrayList<Object> list;
                try {
                    list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        TransportContextBuilder builder = TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        // Column 2 holds a stored priority code mapped back by PriorityCodes.
                        // Column 3 holds Base64 extras, decoded with default flags, or null when
                        // absent.
                        builder.option = PriorityCodes.fromValue(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        builder.payload = extras == null ? null : Base64.decode(extras, 0);
                        list.add(builder.build());
                    }
                } finally {
                    // The cursor is closed even when building a context throws.
                    cursor.close();
                }
                return list;
            }
            case 2:
                // Kind 2 reports whether the cursor has any row.
                return ((Cursor)input).getCount() > 0;
            // Kinds 15 to 23 convert media types to or from a Bundle; any unlisted kind reads a
            // Tracks.Group from a Bundle.
            case 15:
                return Timeline.Window.fromBundle((Bundle)input);
            case 16:
                return Timeline.Period.fromBundle((Bundle)input);
            case 17:
                return Format.fromBundle((Bundle)input);
            case 18:
                return TrackGroupArray.a((TrackGroup)input);
            case 19:
                return ((TrackGroup)input).toBundle();
            case 20:
                return TrackGroup.fromBundle((Bundle)input);
            case 21:
                return ((TrackSelectionOverride)input).toBundle();
            case 22:
                return TrackSelectionOverride.fromBundle((Bundle)input);
            case 23:
                return ((Tracks.Group)input).toBundle();
            default:
                return Tracks.Group.fromBundle((Bundle)input);
        }
    }

    @Override
    public Producer createProducer(ProducerSource source, ProducerOptions options, ProducerSettings settings) {
        // Kind 4 gives StandardProducer, kind 5 AlternateProducer and any other kind
        // FallbackProducer, each built from the source and settings.
        switch (this.kind) {
            case 4: {
                return new StandardProducer(source, settings);
            }
            case 5: {
                return new AlternateProducer(source, settings);
            }
        }
        return new FallbackProducer(source, settings);
    }
}
