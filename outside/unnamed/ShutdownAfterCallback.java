package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Each callback forwards to the delegate and then shuts the executor down. The finally block makes
 * that happen even if the delegate throws. Shutdown lets queued tasks finish but rejects new ones.
 */
public final class ShutdownAfterCallback extends Logging {
    public final Logging delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(Logging logging, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = logging;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailure(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailure(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onSuccess(ResultHolder resultHolder) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onSuccess(resultHolder);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
