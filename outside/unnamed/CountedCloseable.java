/*
 * Reference-counted closeable: newHandle counts each handle it creates, and close releases
 * resources at once only when no handle is counted. Every check of closed and openCount runs under
 * one lock. readAt, sizeUnlocked and releaseResources are left to subclasses and run outside that
 * lock.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public abstract class CountedCloseable implements Closeable {
    public final ReentrantLock lock = new ReentrantLock();
    public int openCount;
    public boolean closed;

    public final HandleSource newHandle(long startPosition) {
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            openCount++;
        } finally {
            lock.unlock();
        }
        return new HandleSource(this, startPosition);
    }

    public abstract int readAt(long fileOffset, byte[] array, int arrayOffset, int byteCount);

    public final long size() throws IOException {
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            lock.unlock();
        }
        return sizeUnlocked();
    }

    public abstract long sizeUnlocked() throws IOException;

    @Override
    public final void close() {
        lock.lock();
        try {
            if (closed) {
                return;
            }
            closed = true;
            // With handles still counted, releaseResources is not called here. closed stays true,
            // so later newHandle and size calls throw IllegalStateException.
            if (openCount != 0) {
                return;
            }
        } finally {
            lock.unlock();
        }
        releaseResources();
    }

    public abstract void releaseResources();
}
