/*
 * A two-argument Kotlin function that keeps three captured objects and, on invoke, passes them
 * with the two call arguments to a static helper chosen by kind. Kinds 0 and 1 cast the captures
 * to padding, grid cells and an arrangement and cast the arguments to Density and Constraints.
 * Every other kind casts them to two LongRefs, a selection state, a pointer change and an offset.
 * The fields are untyped, so if the kind does not match the stored objects, the mismatch shows up
 * only as a ClassCastException when invoke runs.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class DelegatingFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DelegatingFunction2(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts third to a horizontal arrangement, while kind 1 below casts the
                // same field to a vertical one.
                return LazyStaggeredGridDslKt.c((PaddingValues) this.first, (StaggeredGridCells) this.second, (Arrangement.Horizontal) this.third, (Density) p1, (Constraints) p2);
            case 1:
                return LazyStaggeredGridDslKt.b((PaddingValues) this.first, (StaggeredGridCells) this.second, (Arrangement.Vertical) this.third, (Density) p1, (Constraints) p2);
            // Any kind other than 0 or 1 reaches this branch.
            default:
                return TextFieldSelectionState.g((Ref.LongRef) this.first, (TextFieldSelectionState) this.second, (Ref.LongRef) this.third, (PointerInputChange) p1, (Offset) p2);
        }
    }
}
