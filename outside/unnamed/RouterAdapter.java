/*
 * Routes calls from many library callback interfaces to one stored target. Each interface method
 * casts the target to the type it needs and forwards to it, so only methods that match the
 * target's type run without a ClassCastException. accept, execute and invoke(Object) also switch
 * on the kind code to pick the target type. Beyond plain forwarding, the class clears and
 * reschedules logged events in SQLite, builds a no-backup database helper and turns IME-committed
 * content into a ContentInfo for a view. It also posts a gzipped JSON log batch over HTTP and
 * reads back a wait time.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.platform.FocusFinderCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.ts.SeiReader;
import androidx.media3.session.MediaController;

import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class RouterAdapter
implements ListenerSet.Event,
DefaultTrackSelector.TrackInfo.Factory,
RequirementsWatcher.Listener,
BinarySearchSeeker.SeekTimestampConverter,
FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter,
CommitContentListener,
Consumer,
CacheWriter.ProgressListener,
ProgressiveMediaExtractor.Factory,
TrackSelectionUtil.AdaptiveTrackSelectionFactory,
ReorderingSeiMessageQueue.SeiConsumer,
ListenerSet.IterationFinishedEvent,
AsyncTransform,
CriticalSection,
OpenHelperFactory,
EventListener.Factory {
    // Selects which callback this instance forwards to.
    public final int kind;
    /**
     * The receiver of every forwarded call; its runtime type must suit whichever interface method
     * is called, and for the switching methods also the kind.
     */
    public final Object target;

    public RouterAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        // Passes the three byte counts unchanged to the downloader target's static helper.
        ProgressiveDownloader.a((ProgressiveDownloader)this.target, requestLength, bytesCached, newBytesCached);
    }

    @Override
    public View get(View view, View view2) {
        return FocusFinderCompat.a((FocusFinderCompat)this.target, view, view2);
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        DownloadManager.a((DownloadManager)this.target, requirementsWatcher, notMetRequirements);
    }

    @Override
    public FutureResult apply(Object object) {
        return SimpleBasePlayer.r((FutureResult)this.target, object);
    }

    @Override
    public void consume(long presentationTimeUs, ParsableByteArray parsableByteArray) {
        SeiReader.a((SeiReader)this.target, presentationTimeUs, parsableByteArray);
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory)this.target, playerId);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory)this.target, definition);
    }

    /**
     * Forwards the renderer index, group and track indices with the selector parameters target to
     * build the list.
     */
    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] trackIndices) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters)this.target, rendererIndex, trackGroup, trackIndices);
    }

    @Override
    public void accept(Object value) {
        Object target = this.target;
        // Kind 15 passes cues to the subtitle extractor and kind 8 passes a controller listener to
        // the media controller. Every other kind delivers the cues to a CuesSink target.
        switch (this.kind) {
            default: {
                ((CuesSink)target).handleCues((CuesWithTiming)value);
                break;
            }
            case 15: {
                SubtitleExtractor.a((SubtitleExtractor)target, (CuesWithTiming)value);
                break;
            }
            case 8: {
                MediaController.a((MediaController)target, (MediaController.Listener)value);
                break;
            }
        }
    }

    @Override
    public Object execute() {
        Object target = this.target;
        // Kind 17 purges dropped-event rows and stamps the upload time; every other kind expects a
        // SchedulerInitializer and reschedules pending work.
        switch (this.kind) {
            case 17: {
                EventStore store = (EventStore)((StoreHolder)target).store;
                SQLiteDatabase database = store.getDatabase();
                // Both statements share one transaction. setTransactionSuccessful runs only after
                // both succeed, and endTransaction in finally commits or, after a throw, rolls
                // back, so the purge and the timestamp never land apart.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock time is joined into the SQL text, so a time of 1700 gives SET
                    // last_metrics_upload_ms=1700.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                SchedulerInitializer initializer = (SchedulerInitializer)target;
                // ThrowingHelper kind 1 runs inside the store's transaction and returns each
                // transport context that has at least one stored event; each one is scheduled with
                // 1 and false.
                for (TransportContext context : (Iterable<TransportContext>)((EventStore)initializer.store).inTransaction(new ThrowingHelper(1))) {
                    ((TransportContextBuilder)initializer.scheduler).schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        Object target = this.target;
        // Kind 0 reports the MediaSource target to the listener; any other kind reports the
        // PreloadException target.
        switch (this.kind) {
            case 0: {
                BasePreloadManager.e((MediaSource)target, (PreloadManagerListener)listener);
                break;
            }
            default: {
                BasePreloadManager.d((PreloadException)target, (PreloadManagerListener)listener);
            }
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flagSet) {
        SimpleBasePlayer.s((SimpleBasePlayer)this.target, (Player.Listener)listener, flagSet);
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Converts a seek time in microseconds into a FLAC sample number, the unit the binary
        // search compares.
        return ((FlacStreamMetadata)this.target).getSampleNumber(timeUs);
    }

    @Override
    public DatabaseOpenHelper createOpenHelper(OpenHelperConfiguration configuration) {
        Context context = (Context)this.target;
        String name = configuration.name;
        OpenHelperCallback callback = configuration.callback;
        // A null or empty name goes to Failures.fail with the no-backup message instead of
        // building a helper.
        if (name != null && name.length() != 0) {
            return new androidx.sqlite.db.framework.c(context, name, callback, true, true);
        }
        Failures.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public EventListener create(Call call) {
        // Gives each call an event listener derived from the single target listener through the
        // okhttp utility.
        return _UtilJvmKt.b((EventListener)this.target, call);
    }

    @Override
    public boolean onCommitContent(InputContentInfo info, int flags, Bundle bundle) {
        ContentInfoBuilder builder;
        Parcelable parcelable;
        ContentReceiverView view = (ContentReceiverView)this.target;
        int sdk = Build.VERSION.SDK_INT;
        // Permission is requested only on API 25 and up, and only when flag bit 1, the
        // grant-read-URI-permission flag, is set. A failed request is logged and returns false,
        // which rejects the content.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                info.impl.requestPermission();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            parcelable = (Parcelable)info.impl.getInputContentInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied rather than changed before the content info is
                // added, and a null bundle becomes a new one.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoImpl impl = info.impl;
        // The clip holds a single item, the content URI, under the content's description.
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        // API 31 and up use the platform-backed builder, while older versions fill the compat
        // builder's fields directly. Both use source 2, the input-method source.
        if (sdk >= 31) {
            builder = new ContentInfoBuilderApi31(clipData, 2);
        } else {
            ContentInfoBuilderImpl compatBuilder = new ContentInfoBuilderImpl();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume, so null means
        // everything was taken and the commit reports true.
        return ViewContentHelper.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Posts one encoded log event and maps the outcome to an HttpResponse holding the status, an
     * optional redirect URL and a wait time in milliseconds.
     */
    public HttpResponse sendRequest(TransportContextBuilder request) throws IOException {
        BackendConfig backendConfig = (BackendConfig)this.target;
        URL url = (URL)request.url;
        String tag = Logging.tag("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        // The connect timeout is fixed at 30 seconds and the read timeout comes from the config.
        // Redirects are not followed automatically, so the code below can hand the Location back
        // to the caller.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backendConfig.readTimeout);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String)request.option;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The body is written gzip-compressed to match the Content-Encoding header.
        // Try-with-resources closes the gzip stream first, so its trailer is written before the
        // connection stream closes.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            backendConfig.encoder.encode((LogEvent)request.payload, new BufferedWriter(new OutputStreamWriter(stream)));
        }
        catch (ConnectException | UnknownHostException exception) {
            // Both exceptions are IOException subclasses, so this catch must come before the next
            // one; connection failures become status 500.
            Logging.logFailure("CctTransportBackend", "Couldn't open connection, returning with 500", exception);
            return new HttpResponse(500, null, 0L);
        }
        catch (EncodingException | IOException exception) {
            // Encoding errors and any other write failure become status 400 with no wait time.
            Logging.logFailure("CctTransportBackend", "Couldn't encode request, returning with 400", exception);
            return new HttpResponse(400, null, 0L);
        }
        // Failures from here on, such as reading the status or the body, are not caught and leave
        // the method as IOException.
        int responseCode = connection.getResponseCode();
        String statusTag = Logging.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        Logging.logValue("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.logValue("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Statuses 301, 302 and 307 skip body parsing and fall through to the redirect return. Any
        // other status that is not 200 returns only its code, with zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new HttpResponse(responseCode, null, 0L);
            }
            // A 200 body is unzipped only when the server reports gzip encoding, then parsed for
            // the wait time returned with the status.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                long waitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
                return new HttpResponse(responseCode, null, waitMillis);
            }
        }
        // Redirect: pass the new location back to the caller.
        String location = connection.getHeaderField("Location");
        return new HttpResponse(responseCode, new URL(location), 0L);
    }
}
