/*
 * A no-argument function object that holds three captured values and, when invoked, passes them in
 * order to one of ten helpers chosen by kind. One class thus stands in for many small closures
 * from Compose layout, text and runtime code, OkHttp certificate and connection code, and the
 * liquid node. Each branch casts first, second and third to the types its helper needs and returns
 * that helper's result unchanged.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListItemProviderKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.relocation.BringIntoViewResponderNode;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.OperationErrorContext;
import androidx.compose.runtime.changelist.OperationKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;

import io.github.fletchmckee.liquid.internal.AbstractLiquidNode;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class DispatchThunk implements Function0 {
    /**
     * Values 0 to 8 select a case. Every other value, negatives included, runs the TextLinkScope
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order differs from the field order: kind is second, after the first captured
     * value.
     */
    public DispatchThunk(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // A wrong pairing of kind and values fails at the cast with ClassCastException before any
        // helper runs. A null passes the cast and reaches the helper.
        switch (this.kind) {
            case 0:
                return AbstractLiquidNode.a((GraphicsLayer) first, (AbstractLiquidNode) second, (ContentDrawScope) third);
            case 1:
                return BringIntoViewResponderNode.a((BringIntoViewResponderNode) first, (LayoutCoordinates) second, (Function0) third);
            case 2:
                return CertificatePinner.a((CertificatePinner) first, (List) second, (String) third);
            case 3:
                // Like case 2, this branch needs a CertificatePinner as the first value, although
                // the helper belongs to ConnectPlan.
                return ConnectPlan.a((CertificatePinner) first, (Handshake) second, (Address) third);
            case 4:
                return ContextMenu_androidKt.e((CoroutineHost) first, (MutableState) second, (TextFieldSelectionState) third);
            case 5:
                return ContextMenu_androidKt.b((CoroutineHost) first, (MutableState) second, (TextFieldSelectionManager) third);
            case 6:
                return LazyLayoutPagerKt.c((State) first, (State) second, (Function0) third);
            case 7:
                return LazyListItemProviderKt.b((State) first, (LazyListState) second, (LazyItemScopeImpl) third);
            case 8:
                return OperationKt.a((Anchor) first, (SlotWriter) second, (OperationErrorContext) third);
            default:
                return TextLinkScope.a((TextLinkScope) first, (AnnotatedString.Range) second, (UriHandler) third);
        }
    }
}
