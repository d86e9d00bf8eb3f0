/*
 * A single-argument function object that packs many unrelated callbacks into one class: kind picks
 * the branch, and receiver is the value captured when the function was made. Most branches cast
 * receiver and arg and forward them to a library helper. The rest run inline: they configure a
 * LiquidScope, load or launch a football highlight, share a list between two holders, or describe
 * a serial element. A kind paired with a receiver or argument of the wrong type fails at the cast
 * with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.BorderModifierNode;
import androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.gestures.DragGestureNode;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider;
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import com.renmerio.app.data.model.FootballHighlight;
import com.renmerio.app.ui.HighlightPlayerActivity;

import io.github.fletchmckee.liquid.LiquidScope;
import io.github.fletchmckee.liquid.internal.LiquefiableNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatcherMatchResult$groups$1;

import okhttp3.internal.cache.DiskLruCache;

public final class DispatchFunction implements Function1 {
    /**
     * Values 0 to 28 have their own case. Any other value, negatives included, falls to the
     * default element-description branch.
     */
    public final int kind;
    /**
     * Set once in the constructor; the type it must have depends on kind.
     */
    public final Object receiver;

    public DispatchFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return AbstractCollection.a((AbstractCollection) receiver, arg);
            case 1:
                return AbstractMap.a((AbstractMap) receiver, (Map.Entry) arg);
            case 2:
                return AndroidCursorHandle_androidKt.a((OffsetProvider) receiver, (SemanticsPropertyReceiver) arg);
            case 3:
                return BasicTextContextMenuProviderKt.c((BasicTextContextMenuProvider) receiver, (DisposableEffectScope) arg);
            case 4:
                return BasicTextFieldKt.f((TextFieldSelectionState) receiver, (DisposableEffectScope) arg);
            case 5:
                return BasicTooltipKt.f((BasicTooltipState) receiver, (DisposableEffectScope) arg);
            case 6:
                return BorderModifierNode.c((BorderModifierNode) receiver, (CacheDrawScope) arg);
            case 7:
                CornerShape shape = (CornerShape) receiver;
                LiquidScope liquidScope = (LiquidScope) arg;
                // Calling getClass() on a null scope throws NullPointerException, so this is a
                // null check that runs before any setter.
                liquidScope.getClass();
                liquidScope.setShape(shape);
                // Every call applies the same fixed settings after the shape: frost of 16 dp,
                // curve 0.4, refraction 0.1, dispersion 0.2 and saturation 0.5.
                liquidScope.setFrost_0680j_4(Dp.constructor_impl(16.0f));
                liquidScope.setCurve(0.4f);
                liquidScope.setRefraction(0.1f);
                liquidScope.setDispersion(0.2f);
                liquidScope.setSaturation(0.5f);
                return Unit.INSTANCE;
            case 8:
                return CacheDrawScopeDragShadowCallback.b((CacheDrawScopeDragShadowCallback) receiver, (ContentDrawScope) arg);
            case 9:
                return ContextMenuGestures_androidKt.a((ContextMenuState) receiver, (Offset) arg);
            case 10:
                return DiskLruCache.c((DiskLruCache) receiver, (IOException) arg);
            case 11:
                return DragGestureNode.a((DragGestureNode) receiver, (PointerInputChange) arg);
            case 12:
                return FlowLayoutKt.f((MutableVector) receiver, (Placeable.PlacementScope) arg);
            case 13:
                PathForwarder forwarder = (PathForwarder) receiver;
                FsPath path = (FsPath) arg;
                path.getClass();
                // The path is forwarded with the fixed operation name "listRecursively", and
                // whatever the forwarder returns is passed back unchanged.
                return forwarder.onPathResult(path, "listRecursively");
            case 14:
                HighlightPlayerActivity highlightPlayerActivity = (HighlightPlayerActivity) receiver;
                FootballHighlight highlight = (FootballHighlight) arg;
                int i2 = HighlightPlayerActivity.INITIAL_SCROLL_POSITION;
                // A null highlight throws NullPointerException here, before the activity is
                // touched.
                highlight.getClass();
                highlightPlayerActivity.loadHighlight(highlight);
                return Unit.INSTANCE;
            case 15:
                Context context = (Context) receiver;
                FootballHighlight highlight2 = (FootballHighlight) arg;
                highlight2.getClass();
                try {
                    // The highlight is attached under the key "extra_highlight", and the launch
                    // starts from the captured Context.
                    Intent intent = new Intent(context, HighlightPlayerActivity.class);
                    intent.putExtra("extra_highlight", highlight2);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            case 16:
                return LazyGridState.d((LazyGridState) receiver, (Float) arg);
            case 17:
                return ((LazyGridState.Companion) null).c((LazyGridPrefetchStrategy) receiver, (List) arg);
            case 18:
                return LazyListMeasureKt.c((LazyListMeasuredItemProvider) receiver, (Integer) arg);
            case 19:
                return LazyListState.d((LazyListState) receiver, (Float) arg);
            case 20:
                return ((LazyListState.Companion) null).d((LazyListPrefetchStrategy) receiver, (List) arg);
            case 21:
                return LazyStaggeredGridIntervalContent.c((StaggeredGridItemSpan) receiver, (Integer) arg);
            case 22:
                return LazyStaggeredGridState.c((LazyStaggeredGridState) receiver, (Float) arg);
            case 23:
                return LiquefiableNode.a((ContentDrawScope) receiver, (DrawScope) arg);
            case 24:
                return MatcherMatchResult$groups$1.b((MatcherMatchResult$groups$1) receiver, (Integer) arg);
            case 25:
                return MovableContentState.a((MovableContentState) receiver, (MovableContentStateReference) arg);
            case 26:
                ListSource source = (ListSource) receiver;
                ListTarget target = (ListTarget) arg;
                target.getClass();
                List list = source.entries;
                // A null entries list throws NullPointerException before target changes, so
                // target.items is never set to null here.
                list.getClass();
                // The list reference is shared, not copied, so later changes to that list show
                // through both holders.
                target.items = list;
                return Unit.INSTANCE;
            case 27:
                return PaddingKt.e((PaddingValues) receiver, (InspectorInfo) arg);
            case 28:
                return PlatformFontVariationSettings_androidKt.a((Density) receiver, (FontVariation.Setting) arg);
            default:
                StructDescriptor descriptor = (StructDescriptor) receiver;
                // A null arg throws NullPointerException when it is unboxed.
                int index = ((Integer) arg).intValue();
                String[] names = descriptor.elementNames;
                // Builds "name: serialName", e.g. element 1 named "id" with serial name "Int"
                // gives "id: Int". An index outside elementNames throws
                // ArrayIndexOutOfBoundsException.
                return names[index] + ": " + descriptor.elementDescriptor(index).serialName();
        }
    }
}
