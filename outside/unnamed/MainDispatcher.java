/*
 * Chooses once, at class load, which CoroutineDelay the static dispatcher field holds, based on
 * the kotlinx.coroutines.main.delay system property.
 */
package unnamed;

public abstract class MainDispatcher {
    public static final CoroutineDelay dispatcher;

    static {
        int propsValue = CoroutineProps.value;
        String property = null;
        try {
            // A SecurityException leaves property null, which is treated the same as unset, so the
            // default delay is used.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        CoroutineDelay delay;
        // The main dispatcher is used for delays only when the property opts in
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            delay = kotlinx.coroutines.d.k;
        } else {
            DispatcherSet appDispatchers = AppDispatchers.instance;
            kotlinx.coroutines.android.a main = MainDispatchers.dispatcher;
            delay = main;
            kotlinx.coroutines.android.a immediate = main != null ? main.e : null;
            // Even when the property opts in, a null main dispatcher falls back to the same
            // default.
            if (delay == null) {
                delay = kotlinx.coroutines.d.k;
            }
        }
        dispatcher = delay;
    }
}
