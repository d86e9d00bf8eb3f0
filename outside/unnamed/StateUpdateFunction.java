/*
 * One-argument Kotlin function bound to a Compose MutableState. The variant picks which static
 * helper receives the state and the argument, and that helper's result is returned. Variant 0
 * expects a List, 1 a TextSubstitutionValue, and any other value a Selection. The argument must
 * match the variant or the cast fails.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StateUpdateFunction implements Function1 {
    public final int variant;
    public final MutableState state;

    public StateUpdateFunction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return BasicTextKt.p(this.state, (List) arg);
            case 1:
                return BasicTextKt.b(this.state, (TextAnnotatedStringNode.TextSubstitutionValue) arg);
            default:
                return SelectionContainerKt.e(this.state, (Selection) arg);
        }
    }
}
