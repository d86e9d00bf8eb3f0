/*
 * Holds process-wide transition state, all created in the static initializer: one shared
 * sequential effect set, a per-thread map and a pending list.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class RegistryOwner {
    public static final SequentialSet global;
    public static final ThreadLocal localCache;
    public static final ArrayList pending;

    static {
        SequentialSet set = new SequentialSet();
        // together is switched off, and three effects are appended in a fixed order: FadeEffect
        // with 2, then BoundsEffect, then FadeEffect with 1.
        set.together = false;
        set.append(new FadeEffect(2));
        set.append(new BoundsEffect());
        set.append(new FadeEffect(1));
        global = set;
        localCache = new ThreadLocal<>();
        pending = new ArrayList<>();
    }

    // One map per thread, held weakly so it can be collected when unused
    public static ViewTransitionMap localInstance() {
        ThreadLocal threadLocal = localCache;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        if (weakReference != null) {
            ViewTransitionMap map = (ViewTransitionMap) weakReference.get();
            if (map != null) {
                return map;
            }
        }
        // Reached on a thread's first use or after its previous map was collected; the new weak
        // reference replaces the stale one.
        ViewTransitionMap newMap = new ViewTransitionMap(0);
        threadLocal.set(new WeakReference<>(newMap));
        return newMap;
    }
}
