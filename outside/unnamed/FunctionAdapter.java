/*
 * Adapts one Function1 call into a call to one of four library helpers, binding a stored payload
 * and index. The kind code chooses the helper, and invoke's argument is cast to the type that
 * helper takes. The three-argument constructor sets kinds 0 to 2. The two-argument form fixes kind
 * 3 with a Collection payload, which lands in the default branch.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter
implements Function1 {
    public final int kind;
    public final int index;
    public final Object payload;

    /**
     * Arguments arrive as payload, index, kind, an order that differs from the field order.
     */
    public FunctionAdapter(Object payload, int index, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    public FunctionAdapter(int index, Collection payload) {
        this.kind = 3;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg) {
        Object payload = this.payload;
        int index = this.index;
        switch (this.kind) {
            case 0:
                return ImeEditCommand_androidKt.d((String)payload, index, (TextFieldBuffer)arg);
            case 1:
                return LazyGridState.c((LazyGridState)payload, index, (NestedPrefetchScope)arg);
            case 2:
                return LazyListState.a((LazyListState)payload, index, (NestedPrefetchScope)arg);
            default:
                // Every kind other than 0, 1 and 2 reaches this branch, not just kind 3.
                return SnapshotStateList.a(index, (Collection)payload, (List)arg);
        }
    }
}
