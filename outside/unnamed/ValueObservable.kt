/*
 * Holds one value shared with listeners, guarded by lock, and hands each change to the executor as
 * a task carrying a snapshot of the listener set.
 */
package unnamed

import android.content.Context

abstract class ValueObservable(context: Context, @JvmField val executorHolder: ExecutorHolder) {
    @JvmField val appContext: Context = context.getApplicationContext();
    @JvmField var value: Any? = null;
    @JvmField val lock: Any = Any();
    @JvmField val listeners: LinkedHashSet<Listener> = LinkedHashSet();

    abstract fun getValue(): Any?

    abstract fun onActive()

    abstract fun onInactive()

    // Goes inactive once the last listener is removed.
    fun removeListener(listener: Listener) {
        synchronized(lock, fun() {
            // Removing an absent listener does nothing, so onInactive fires once each time the set
            // drops to empty.
            if(listeners.remove(listener)){
                if(listeners.isEmpty()) {
                    onInactive();
                };
                return;
            };
            return;
        });
    }

    // Notifies the listeners on the executor only when the value changes.
    fun setValue(value: Any?) {
        synchronized(lock, fun() {
            // A null current value is never treated as equal, so setting anything while the value
            // is null always notifies.
            if(this.value != null && this.value == value) {
                return;
            };
            // Copied under the lock, so listeners added or removed after this call do not change
            // who is notified.
            val listeners = this.listeners.toList();
            this.value = value;
            val executor = executorHolder.executor as TaskExecutor;
            executor.execute(TaskDispatcher(listeners, this, 6));
            return;
        });
    }
}
