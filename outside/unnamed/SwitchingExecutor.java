/*
 * Executor whose variant decides where runnables go. 0 sends them to the diskIoExecutor of the
 * shared TaskExecutorHolder delegate. 1 runs them at once on the calling thread. Any other value
 * hands them to a static PlaybackVideoGraphWrapper helper.
 */
package unnamed;

import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int variant;

    public SwitchingExecutor(int variant) {
        this.variant = variant;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                TaskExecutorHolder.getInstance().delegate.diskIoExecutor.execute(runnable);
                return;
            case 1:
                runnable.run();
                return;
            default:
                PlaybackVideoGraphWrapper.a(runnable);
                return;
        }
    }
}
