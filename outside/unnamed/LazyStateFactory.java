/*
 * Zero-argument factory that creates a lazy layout state on demand from a cache window and two
 * indices. The mode chosen at construction picks the call: mode 0 calls LazyGridStateKt.b, and any
 * other mode calls LazyListStateKt.a. Both get the same window, firstIndex and lastIndex, and
 * every invoke makes a new call.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class LazyStateFactory implements Function0 {
    public final int firstIndex;
    public final int lastIndex;
    public final LazyLayoutCacheWindow window;
    public final int mode;

    public LazyStateFactory(LazyLayoutCacheWindow window, int firstIndex, int lastIndex, int mode) {
        super();
        this.mode = mode;
        this.window = window;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the grid call; any other value, negative ones included, selects the list
        // call.
        switch (mode) {
            case 0: {
                return LazyGridStateKt.b(window, this.firstIndex, this.lastIndex);
            }
            default: {
                return LazyListStateKt.a(window, this.firstIndex, this.lastIndex);
            }
        }
    }
}
