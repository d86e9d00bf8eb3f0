/*
 * Packs many two-argument callbacks into one Function2 class. Each branch casts the captured
 * values first and second, plus the call arguments p1 and p2, to its own types. Most branches
 * forward to a helper. The inline branches compare names by priority and compose the main
 * activity's bottom navigation bar. The secondary constructor fixes kind 8 and takes its captures
 * in reverse order. Any kind other than 0 to 10 runs the last branch.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import com.renmerio.app.ui.MainActivity
import java.util.Locale
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class DispatchLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Parameters arrive as (second, first) but are stored in their named fields. This matches
     * branch 8, which reads second as the Ref.FloatRef and first as the scope.
     */
    constructor(second: Ref.FloatRef, first: LazyLayoutScrollScope) : this(first, second, 8)

    // `kind` selects which of the merged callbacks runs.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> AnchoredDraggableKt.f(first as AnchoredDragScope, second as Ref.FloatRef, p1 as Float, p2 as Float)
            1 -> BoxWithConstraintsKt.a(
                first as MeasurePolicy, second as Function3<*, *, *, *>, p1 as SubcomposeMeasureScope,
                p2 as Constraints
            )
            2 -> CombinedContext.a(
                first as Array<CoroutineContext>, second as Ref.IntRef, p1 as Unit,
                p2 as CoroutineContext.Element
            )
            3 -> ComposerKt.b(first as RememberManager, second as SlotWriter, p1 as Int, p2)
            4 -> {
                // Orders names by their priority in the two maps (500 when absent), then alphabetically.
                val priorities = first as Map<*, *>
                val fallbackPriorities = second as Map<*, *>
                val name = p1 as String
                val otherName = p2 as String
                // Lowercasing with `Locale.ROOT` makes the lookup case-insensitive and independent
                // of the device locale. `priorities` wins over `fallbackPriorities`. Example: with
                // `priorities = {"b": 1}`, "B" gets 1 and "a" gets 500, so "B" sorts first.
                val priority = priorities[name.lowercase(Locale.ROOT)] as Int?
                    ?: fallbackPriorities[name.lowercase(Locale.ROOT)] as Int?
                    ?: 500
                val otherPriority = priorities[otherName.lowercase(Locale.ROOT)] as Int?
                    ?: fallbackPriorities[otherName.lowercase(Locale.ROOT)] as Int?
                    ?: 500
                // Ties fall back to String.compareTo on the original, not lowercased, names, which
                // is case-sensitive. "B" and "a", both at 500, put "B" first because 'B' (66) is
                // below 'a' (97).
                if (priority != otherPriority) priority.compareTo(otherPriority) else name.compareTo(otherName)
            }
            // Branches 5 and 6 differ only in taking a horizontal or a vertical arrangement.
            5 -> LazyGridDslKt.d(first as GridCells, second as Arrangement.Horizontal, p1 as Density, p2 as Constraints)
            6 -> LazyGridDslKt.f(first as GridCells, second as Arrangement.Vertical, p1 as Density, p2 as Constraints)
            7 -> {
                val state = first as MutableState<*>
                val activity = second as MainActivity
                val composer = p1 as Composer
                val flags = p2 as Int
                // The test on the low two bits of flags and the lowest bit go to shouldExecute.
                // When it returns false, skipToGroupEnd skips the group and keeps what it emitted
                // last time.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            115026558, flags, -1,
                            "com.renmerio.app.ui.MainActivity.setupBottomNavigation.<anonymous> (MainActivity.kt:443)"
                        )
                    }
                    // state.value is read as a Number and converted, so any numeric type stored in
                    // the state yields the selected tab index.
                    val selectedTab = (state.value as Number).toInt()
                    // The non-short-circuit or makes both checks run on every pass, so each keeps
                    // its remembered slot up to date even when the first already reports a change.
                    val changed = composer.changed(state) or composer.changedInstance(activity)
                    var onSelect = composer.rememberedValue()
                    // A new listener is built only when the state or activity changed or nothing
                    // is remembered yet. Otherwise the cached instance is reused, so the
                    // navigation bar gets the same callback across recompositions.
                    if (changed || onSelect === Composer.Empty) {
                        onSelect = BottomNavSelectListener(state, activity, 1)
                        composer.updateRememberedValue(onSelect)
                    }
                    LiquidBottomNavigation(selectedTab, onSelect as (Int) -> Unit, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> PagerStateKt.a(second as Ref.FloatRef, first as LazyLayoutScrollScope, p1 as Float, p2 as Float)
            9 -> SerializableSaverKt.b(first as KSerializer<Any?>, second as SaverConfiguration, p1 as SaverScope, p2)
            10 -> {
                val manager = first as TextFieldSelectionManager
                val handler = second as TextMenuHandler
                val scope = p1 as TextContextMenuBuilderScope
                // The helper takes the Context before the scope, the reverse of the order in which
                // this callback receives them.
                TextFieldSelectionManager_androidKt.f(manager, handler, p2 as Context, scope)
            }
            else -> {
                // Kind 11 and every unlisted kind land here, using the TextFieldSelectionState
                // variant of the context-menu helper.
                val state = first as TextFieldSelectionState
                val handler = second as TextMenuHandler
                val scope = p1 as TextContextMenuBuilderScope
                TextFieldSelectionState_androidKt.e(state, handler, p2 as Context, scope)
            }
        }
    }
}
