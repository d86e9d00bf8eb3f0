/*
 * Compose restart lambda that re-invokes one of two composables with the values it captured. The
 * constructor used sets kind: a selection manager gives kind 0, and a String gives kind 1. The two
 * constructors order the flags and singleLine parameters differently, which keeps their signatures
 * distinct. The composer and the changed value arrive as the two arguments of invoke.
 */
package unnamed;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final Object content;
    public final boolean singleLine;
    public final int flags;
    public final int kind;

    public TextFieldComposable(TextFieldSelectionManager selectionManager, boolean singleLine, int flags) {
        super();
        this.kind = 0;
        this.content = selectionManager;
        this.singleLine = singleLine;
        this.flags = flags;
    }

    public TextFieldComposable(String content, int flags, boolean singleLine) {
        super();
        this.kind = 1;
        this.singleLine = singleLine;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        TextFieldSelectionManager selectionManager;
        switch (this.kind) {
            case 0: {
                // For kind 0, content holds the TextFieldSelectionManager passed to the first
                // constructor.
                selectionManager = (TextFieldSelectionManager)this.content;
                Composer composer = (Composer)arg1;
                int changed = (Integer)arg2;
                // Kind 0 passes the caller's changed value through as received, with the captured
                // flags as a separate argument.
                return CoreTextFieldKt.a(selectionManager, this.singleLine, this.flags, composer, changed);
            }
            default: {
                Composer composer = (Composer)arg1;
                ((Integer)arg2).intValue();
                // Bit 1 is forced on in the captured flags before updateChangedFlags is applied;
                // for example, captured flags of 4 become 5 first.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.flags);
                // The captured string is passed as the label text, after the singleLine flag.
                LabelComposablesKt.label(this.singleLine, ((String)this.content), composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
