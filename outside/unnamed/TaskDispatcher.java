/*
 * Packs a deferred call into a Runnable: two arguments stored as Object plus an int kind that
 * picks which call run() makes. run() casts the arguments to the types the chosen branch expects,
 * so a kind that does not match the objects given fails with ClassCastException only when the task
 * runs. Most branches pass both arguments straight to a static method on a media, messaging or
 * scheduling class. A few do the work inline: running a task and then notifying a guard, fading a
 * floating view, pushing a value to listeners, completing a worker future, finishing a job,
 * requeuing a request and centering a scroll position. All three fields are final, so every call
 * to run() on one instance takes the same branch.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;

import androidx.media3.common.Timeline;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.session.MediaBrowser;
import androidx.media3.ui.PlayerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.renmerio.app.ui.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;
import com.onesignal.internal.OneSignalImp;
import com.onesignal.user.internal.LoginHelper;
import com.onesignal.user.internal.LogoutHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

/** Runs one of several deferred calls, picked by {@code kind}, on the two captured arguments. */
public final class TaskDispatcher implements Runnable {
    /**
     * Values 0 through 28 select named branches. Any other value, including negatives, reaches the
     * default branch, which treats first as a TaskRunner.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Note the argument order: the two payload objects come first and the selector comes last.
     */
    public TaskDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Cases 0, 3-5, 8-11 and 16-28 do nothing beyond passing first and second, cast,
                // to a static method named on a library class.
                AdsMediaSource.c((AdsMediaSource) this.first, (Timeline) this.second);
                return;
            case 1:
                ExecutorGuard executorGuard = (ExecutorGuard) this.first;
                Runnable runnable = (Runnable) this.second;
                // The finally block calls onTaskFinished on the guard even when the runnable
                // throws, and the exception still leaves run().
                try {
                    runnable.run();
                    return;
                } finally {
                    executorGuard.onTaskFinished();
                }
            case 2:
                View floatingView = (View) this.first;
                WindowManager windowManager = (WindowManager) this.second;
                // The view's alpha goes from fully opaque to fully transparent over 300 ms. The
                // listener receives both the window manager and the view, so whatever happens at
                // the end of the animation is left to it.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(300L);
                alphaAnimation.setAnimationListener(new HideViewListener(windowManager, floatingView));
                floatingView.startAnimation(alphaAnimation);
                return;
            case 3:
                AudioManagerCompat.a((Context) this.first, (ConditionVariable) this.second);
                return;
            case 4:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) this.first,
                        (String) this.second);
                return;
            case 5:
                BackgroundThreadStateHandler.a((BackgroundThreadStateHandler) this.first, (ThreadStateCallback) this.second);
                return;
            case 6:
                List list = (List) this.first;
                ValueObservable valueObservable = (ValueObservable) this.second;
                // The observable's value is read again on each pass. If a deliver call changes
                // valueObservable.value, the entries after it receive the new value.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ListenerEntry listenerEntry = (ListenerEntry) it.next();
                    Object value = valueObservable.value;
                    // The value is stored on the entry before deliver runs, so the entry already
                    // holds what its observer is being sent.
                    listenerEntry.value = value;
                    listenerEntry.deliver(listenerEntry.observer, value);
                }
                return;
            case 7:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.first;
                WorkerCallback workerCallback = (WorkerCallback) this.second;
                Object lock = constraintTrackingWorker.c;
                // The check of d and the resulting call on e run while holding the monitor of c,
                // so they form one step with respect to any other code that locks the same object.
                synchronized (lock) {
                    if (constraintTrackingWorker.d) {
                        androidx.work.impl.utils.futures.b future = constraintTrackingWorker.e;
                        String workerTag = WorkerConstants.TAG;
                        future.h(new WorkerFailure());
                    } else {
                        constraintTrackingWorker.e.j(workerCallback);
                    }
                    return;
                }
            case 8:
                DefaultAudioSink.a((AudioSink.Listener) this.first, (AudioSink.AudioTrackConfig) this.second);
                return;
            case 9:
                DownloadHelper.c((DownloadHelper) this.first, (IOException) this.second);
                return;
            case 10:
                DownloadHelper.e((DownloadHelper) this.first, (DownloadHelper.Callback) this.second);
                return;
            case 11:
                ImageDownload.c((ImageDownload) this.first, (TaskCompletionSource) this.second);
                return;
            case 12:
                ((ResultConsumer) this.first).accept((ResultValue) this.second);
                return;
            case 13:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int serviceInit = JobInfoSchedulerService.b;
                // Passing false to jobFinished tells the JobScheduler that this job does not need
                // to be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 14:
                TransportContextBuilder transportContextBuilder = (TransportContextBuilder) this.first;
                PendingRequest pendingRequest = (PendingRequest) this.second;
                // The reset happens before the add, so the request is already reset by the time it
                // becomes visible in the concurrent queue. The add appends it at the tail.
                pendingRequest.reset();
                ((ConcurrentLinkedDeque) transportContextBuilder.queue).add(pendingRequest);
                return;
            case 15:
                View child = (View) this.first;
                HorizontalScrollView parent = (HorizontalScrollView) this.second;
                int activityInit = MainActivity.initMarker;
                // The target x puts the child's center at the parent's center. For example, with a
                // child left of 500, a child width of 100 and a parent width of 300, the scroll
                // goes to 500 - (300 - 100) / 2 = 400. The integer division drops half a pixel
                // when the width difference is odd.
                parent.smoothScrollTo(child.getLeft() - ((parent.getWidth() - child.getWidth()) / 2), 0);
                return;
            case 16:
                MediaBrowser.b((Consumer) this.first, (MediaBrowser.Listener) this.second);
                return;
            case 17:
                MediaMetricsListener.d((MediaMetricsListener) this.first, (TrackChangeEvent) this.second);
                return;
            // Cases 17 through 21 each forward one kind of playback metrics event to its own
            // MediaMetricsListener helper.
            case 18:
                MediaMetricsListener.c((MediaMetricsListener) this.first, (NetworkEvent) this.second);
                return;
            case 19:
                MediaMetricsListener.a((MediaMetricsListener) this.first, (PlaybackErrorEvent) this.second);
                return;
            case 20:
                MediaMetricsListener.b((MediaMetricsListener) this.first, (PlaybackMetrics) this.second);
                return;
            case 21:
                MediaMetricsListener.e((MediaMetricsListener) this.first, (PlaybackStateEvent) this.second);
                return;
            case 22:
                MediaSourceEventListener.EventDispatcher.a((Consumer) this.first, (MediaSourceEventListener) this.second);
                return;
            case 23:
                NetworkTypeObserver.a((NetworkTypeObserver) this.first, (Context) this.second);
                return;
            case 24:
                OfflineLicenseHelper.b((OfflineLicenseHelper) this.first, (LicenseResult) this.second);
                return;
            // Cases 25 and 26 pass the logout and login enqueue contexts to separate OneSignalImp
            // helpers.
            case 25:
                OneSignalImp.a((OneSignalImp) this.first, (LogoutHelper.LogoutEnqueueContext) this.second);
                return;
            case 26:
                OneSignalImp.b((OneSignalImp) this.first, (LoginHelper.LoginEnqueueContext) this.second);
                return;
            case 27:
                PlayerView.a((PlayerView) this.first, (Bitmap) this.second);
                return;
            case 28:
                PreloadMediaSource.f((PreloadMediaSource) this.first, (Timeline) this.second);
                return;
            default:
                ((TaskRunner) this.first).execute((TaskArgument) this.second, false);
                return;
        }
    }
}
