/*
 * Adapts one of two text-context-menu provider functions to a two-argument function value. It
 * captures modifier, content and flags up front and takes the Composer and an int at call time.
 * kind 0 selects the dropdown provider's function, and any other value selects the
 * platform-defaults one.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComposableThunk implements Function2 {
    public final int kind;
    public final Function2 content;
    public final Modifier modifier;
    public final int flags;

    public ComposableThunk(Modifier modifier, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                // arg2 must be a non-null Integer, because it is unboxed here; a null throws
                // NullPointerException.
                return DefaultTextContextMenuDropdownProvider_androidKt.i(this.modifier, this.content, this.flags, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                return PlatformDefaultTextContextMenuProviders_androidKt.b(this.modifier, this.content, this.flags, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }
}
