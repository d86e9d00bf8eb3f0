/*
 * Shared singleton that counts resumed activities and drives a lifecycle registry from that count.
 * In activityResumed, only the first resume after none were active does anything. If no resume has
 * been dispatched yet, it sends ON_RESUME once and clears the pending flag. Otherwise it cancels
 * the delayed pause already posted on the handler.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle$Event;

public final class AppLifecycleOwner implements LifecycleProvider {
    public static final AppLifecycleOwner INSTANCE;

    static {
        INSTANCE = new AppLifecycleOwner();
    }

    public int startedCount;
    public int resumedCount;
    public Handler handler;
    public final LifecycleRegistryImpl lifecycleRegistry = new LifecycleRegistryImpl(this, true);
    public boolean resumeDispatchPending = true;
    public boolean pauseDispatchPending = true;

    public final IndexedTask delayedPauseRunnable = new IndexedTask(this, 29);
    public final ProtoCodec delayedStopRunnable = new ProtoCodec(this, 13);

    @Override
    public final LifecycleHandle getLifecycle() {
        return lifecycleRegistry;
    }

    public final void activityResumed() {
        resumedCount += 1;
        if (resumedCount == 1) {
            if (resumeDispatchPending) {
                lifecycleRegistry.handleEvent(Lifecycle$Event.ON_RESUME);
                resumeDispatchPending = false;
            } else {
                // The handler must be set before this path runs.
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }
}
