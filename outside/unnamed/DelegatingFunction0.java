/*
 * A zero-argument Kotlin function that holds two LongRef holders and a TextFieldSelectionState,
 * and on invoke passes all three to one of four static methods on TextFieldSelectionState, chosen
 * by kind.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class DelegatingFunction0 implements Function0 {
    public final int kind;
    public final Ref.LongRef firstRef;
    public final TextFieldSelectionState state;
    public final Ref.LongRef secondRef;

    public DelegatingFunction0(Ref.LongRef firstRef, TextFieldSelectionState state, Ref.LongRef secondRef, int kind) {
        this.kind = kind;
        this.firstRef = firstRef;
        this.state = state;
        this.secondRef = secondRef;
    }

    /**
     * The stored fields match the first constructor; only the parameter order differs, so both
     * constructors give the same behaviour for the same values.
     */
    public DelegatingFunction0(Ref.LongRef firstRef, Ref.LongRef secondRef, TextFieldSelectionState state, int kind) {
        this.kind = kind;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextFieldSelectionState.f(this.firstRef, this.state, this.secondRef);
            case 1:
                return TextFieldSelectionState.e(this.firstRef, this.state, this.secondRef);
            case 2:
                return TextFieldSelectionState.h(this.firstRef, this.state, this.secondRef);
            // Every kind other than 0, 1 or 2, including negative values, ends up calling j.
            default:
                return TextFieldSelectionState.j(this.firstRef, this.state, this.secondRef);
        }
    }
}
