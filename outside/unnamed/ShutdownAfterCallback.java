/*
 * Wraps another Logging callback and shuts down a ThreadPoolExecutor once the wrapped callback has
 * handled either outcome, success or failure.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends Logging {
    public final Logging delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(Logging delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ThreadPoolExecutor executor = this.executor;
        // The finally block shuts the executor down even when the delegate throws, and the
        // delegate's exception still propagates; shutdown lets already queued tasks finish but
        // rejects new ones.
        try {
            this.delegate.onFailure(throwable);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onSuccess(ResultHolder resultHolder) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onSuccess(resultHolder);
        } finally {
            executor.shutdown();
        }
    }
}
