package unnamed;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 calls LazyGridStateKt.b and any other mode calls LazyListStateKt.a, both with the same
 * window and indices. The constructor takes window first and mode last, unlike the field order.
 */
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
        int i;
        int i1;
        switch (mode) {
            case 0: {
                i = this.firstIndex;
                i1 = this.lastIndex;
                return LazyGridStateKt.b(window, i, i1);
            }
            default: {
                i = this.firstIndex;
                i1 = this.lastIndex;
                return LazyListStateKt.a(window, i, i1);
            }
        }
    }
}
