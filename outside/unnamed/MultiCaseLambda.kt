/*
 * Packs many different single-argument callbacks into one class: each instance stores a case
 * number and three captured values. When invoke runs, it casts those values and its argument to
 * the types that case expects and passes them on. Most cases forward to a helper in a Compose
 * text, tooltip, lazy-layout or LiveData module. Case 6 builds a RecyclerView-based view, case 5
 * adds list items, and case 4 calls EventsAdapter.sortKey. Callers must pair each case number with
 * captured values of the matching types, because a mismatch surfaces as ClassCastException only
 * when invoke runs.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.data.model.Event
import com.renmerio.app.ui.adapter.EventsAdapter
import com.renmerio.app.ui.adapter.HighlightsAdapter
import com.renmerio.app.ui.components.`HighlightsScreenKt$HighlightsScreen$lambda$14$0$0$$inlined$items$default$1`
import com.renmerio.app.ui.components.`HighlightsScreenKt$HighlightsScreen$lambda$14$0$0$$inlined$items$default$3`
import com.renmerio.app.ui.components.`HighlightsScreenKt$HighlightsScreen$lambda$14$0$0$$inlined$items$default$4`
import com.renmerio.app.ui.viewmodel.MainViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback that forwards to one of several handlers chosen by [caseId].
 */
class MultiCaseLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 15 each have their own branch, and any other
     * value falls to the final branch, which calls TextFieldSelectionState_androidKt.b.
     */
    @JvmField
    val caseId: Int
    /**
     * First of three captured values whose type and meaning depend on caseId. The constructors and
     * the branches do not fill or read them in one fixed order.
     */
    @JvmField
    val arg1: Any?
    @JvmField
    val arg2: Any?
    @JvmField
    val arg3: Any?

    constructor(source: ObservableData, owner: LifecycleHolder, state: MutableState<*>) {
        // This constructor fixes the case to 9 and stores the state in arg2 and the owner in arg3,
        // which is where case 9 reads them back.
        caseId = 9
        arg1 = source
        arg3 = owner
        arg2 = state
    }

    /**
     * General form: the caller supplies the case number and the three values in field order.
     */
    constructor(arg1: Any?, caseId: Int, arg2: Any?, arg3: Any?) {
        this.caseId = caseId
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Same fields as the general constructor, with parameters in another order: the function goes
     * into arg1, the first parameter into arg2, and the case number comes last.
     */
    constructor(arg2: Any?, function: Function1<*, *>, arg3: Any?, caseId: Int) {
        this.caseId = caseId
        this.arg2 = arg2
        this.arg1 = function
        this.arg3 = arg3
    }

    /**
     * Each branch reads the fields in its own order, so the field positions are part of each
     * case's contract. For example, case 8 takes its item list from arg2 while case 7 takes it
     * from arg1.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // The two LongRef holders are mutable cells shared with whoever built this instance.
            // Any value written into them persists across invocations; they are passed with the
            // selection state and the Offset argument to TextFieldSelectionState.a.
            15 -> {
                @Suppress("UNCHECKED_CAST") val prevPosition = arg1 as Ref.LongRef
                @Suppress("UNCHECKED_CAST") val textFieldSelectionState = arg2 as TextFieldSelectionState
                @Suppress("UNCHECKED_CAST") val textLayoutStart = arg3 as Ref.LongRef
                @Suppress("UNCHECKED_CAST") val position = p1 as Offset
                
                return TextFieldSelectionState.a(prevPosition, textFieldSelectionState, textLayoutStart, position)
            }
            // Passes the adjustment function, the selection state, the handle-flag supplier and
            // the starting Offset to TextFieldSelectionState.k, and returns its result.
            14 -> {
                @Suppress("UNCHECKED_CAST") val adjustment = arg1 as Function0<*>
                @Suppress("UNCHECKED_CAST") val textFieldSelectionState = arg2 as TextFieldSelectionState
                @Suppress("UNCHECKED_CAST") val isStartHandle = arg3 as Function0<Boolean>
                @Suppress("UNCHECKED_CAST") val startPoint = p1 as Offset
                
                return TextFieldSelectionState.k(adjustment, textFieldSelectionState, isStartHandle, startPoint)
            }
            // The argument is a ContextMenuScope. The pressed-state holder, selection manager and
            // menu state go through unchanged to helper l.
            13 -> {
                @Suppress("UNCHECKED_CAST") val isPrimaryPressed = arg1 as State<Boolean>
                @Suppress("UNCHECKED_CAST") val selectionManager = arg2 as TextFieldSelectionManager
                @Suppress("UNCHECKED_CAST") val menuState = arg3 as ContextMenuState
                @Suppress("UNCHECKED_CAST") val scope = p1 as ContextMenuScope
                
                return TextFieldSelectionManager_androidKt.l(isPrimaryPressed, selectionManager, menuState, scope)
            }
            // Same helper module as case 13 but a different entry. It takes a launch scope and an
            // Android Context together with the text context-menu builder scope.
            12 -> {
                @Suppress("UNCHECKED_CAST") val selectionManager = arg1 as TextFieldSelectionManager
                @Suppress("UNCHECKED_CAST") val launchScope = arg2 as LaunchScope
                @Suppress("UNCHECKED_CAST") val context = arg3 as Context
                @Suppress("UNCHECKED_CAST") val builderScope = p1 as TextContextMenuBuilderScope
                
                return TextFieldSelectionManager_androidKt.h(selectionManager, launchScope, context, builderScope)
            }
            // The BooleanRef is a flag cell shared with the creator. It is passed with the key
            // command and the key-input handler for each prepared selection.
            11 -> {
                @Suppress("UNCHECKED_CAST") val command = arg1 as KeyCommand
                @Suppress("UNCHECKED_CAST") val keyInput = arg2 as TextFieldKeyInput
                @Suppress("UNCHECKED_CAST") val flagRef = arg3 as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST") val selection = p1 as TextFieldPreparedSelection
                
                return TextFieldKeyInput.c(command, keyInput, flagRef, selection)
            }
            // The call order differs from the field order: the edit processor from arg2 comes
            // first, then the callback from arg1, then the value holder and the command list.
            10 -> {
                @Suppress("UNCHECKED_CAST") val callback = arg1 as Function1<*, *>
                @Suppress("UNCHECKED_CAST") val editProcessor = arg2 as EditProcessor
                @Suppress("UNCHECKED_CAST") val valueRef = arg3 as Ref.ObjectRef<TextFieldValue>
                @Suppress("UNCHECKED_CAST") val commands = p1 as List<*>
                
                return TextFieldDelegate.Companion.a(editProcessor, callback, valueRef, commands)
            }
            // Owner and state are swapped relative to field order in the call: source, owner,
            // state, then the effect scope.
            9 -> {
                @Suppress("UNCHECKED_CAST") val source = arg1 as ObservableData
                @Suppress("UNCHECKED_CAST") val state = arg2 as MutableState<*>
                @Suppress("UNCHECKED_CAST") val owner = arg3 as LifecycleHolder
                @Suppress("UNCHECKED_CAST") val effectScope = p1 as DisposableEffectScope
                
                return LiveDataAdapterKt.a(source, owner, state, effectScope)
            }
            // Unlike case 7, the item list sits in arg2 and the measure context in arg1, and this
            // helper takes the context before the list.
            8 -> {
                @Suppress("UNCHECKED_CAST") val items = arg2 as ArrayList<*>
                @Suppress("UNCHECKED_CAST") val measureContext = arg1 as LazyStaggeredGridMeasureContext
                @Suppress("UNCHECKED_CAST") val measureScope = arg3 as LazyLayoutMeasureScope
                @Suppress("UNCHECKED_CAST") val placementScope = p1 as Placeable.PlacementScope
                
                return LazyStaggeredGridMeasureKt.a(measureContext, items, measureScope, placementScope)
            }
            // The item list is in arg1 and the measure context in arg2, and this helper takes the
            // list first.
            7 -> {
                @Suppress("UNCHECKED_CAST") val items = arg1 as List<*>
                @Suppress("UNCHECKED_CAST") val measureContext = arg2 as LazyStaggeredGridMeasureContext
                @Suppress("UNCHECKED_CAST") val measureScope = arg3 as LazyLayoutMeasureScope
                @Suppress("UNCHECKED_CAST") val placementScope = p1 as Placeable.PlacementScope
                
                return LazyStaggeredGridMeasureKt.c(items, measureContext, measureScope, placementScope)
            }
            // Builds a view from the Context argument: a full-size FrameLayout holding a full-size
            // RecyclerView. Nothing is cached, so each invocation yields a new view tree.
            6 -> {
                @Suppress("UNCHECKED_CAST") val listState = arg2 as State<List<Event>>
                @Suppress("UNCHECKED_CAST") val firstCallback = arg1 as Function1<Event, Unit>
                @Suppress("UNCHECKED_CAST") val secondCallback = arg3 as Function1<Event, Unit>
                @Suppress("UNCHECKED_CAST") val context = p1 as Context

                return FrameLayout(context).apply {
                    this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    val rv = RecyclerView(context).apply {
                        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        // A LinearLayoutManager built from only a Context lays items out
                        // vertically and not reversed.
                        this.layoutManager = LinearLayoutManager(context)
                        // 100 dp converted to pixels for the screen's density.
                        this.setPadding(0, 0, 0, (100.dp.value * context.resources.displayMetrics.density).toInt())

                        // Let items scroll into the bottom padding area
                        this.clipToPadding = false

                        // The adapter receives the list value current at build time, not the State
                        // itself. Item clicks go to a ContextAction with case 15, and the two
                        // event callbacks are wrapped in a RecyclerEventHandler and passed to the
                        // RecyclerView's h method.
                        this.adapter = HighlightsAdapter(listState.value, onItemClick = ContextAction(context, 15))
                        this.h(RecyclerEventHandler(firstCallback, secondCallback))
                    }
                    this.addView(rv)
                }
            }
            // Adds one lazy item per event, with null in place of a key function. The content-type
            // helper and the item-content lambda both capture the same events list, and the item
            // content also captures the view model and the event state.
            5 -> {
                @Suppress("UNCHECKED_CAST") val events = arg1 as List<Event>
                @Suppress("UNCHECKED_CAST") val viewModel = arg2 as MainViewModel
                @Suppress("UNCHECKED_CAST") val eventState = arg3 as State<Event>
                @Suppress("UNCHECKED_CAST") val scope = p1 as LazyListScope
                
                val defaultContentType = `HighlightsScreenKt$HighlightsScreen$lambda$14$0$0$$inlined$items$default$1`.INSTANCE
                scope.items(events.size, null, `HighlightsScreenKt$HighlightsScreen$lambda$14$0$0$$inlined$items$default$3`(defaultContentType, events), ComposableLambdaKt.composableLambdaInstance(-632812321, true, `HighlightsScreenKt$HighlightsScreen$lambda$14$0$0$$inlined$items$default$4`(events, viewModel, eventState)))
                return Unit
            }
            // Maps one Event to whatever EventsAdapter.sortKey returns for it, given the order
            // map, the name map and the adapter.
            4 -> {
                @Suppress("UNCHECKED_CAST") val orderMap = arg1 as LinkedHashMap<Event, Int>
                @Suppress("UNCHECKED_CAST") val nameMap = arg2 as Map<String, Int>
                @Suppress("UNCHECKED_CAST") val adapter = arg3 as EventsAdapter
                @Suppress("UNCHECKED_CAST") val event = p1 as Event
                
                return EventsAdapter.sortKey(orderMap, nameMap, adapter, event)
            }
            // Passes the menu data, a Context and the session, with the dropdown's
            // ContextMenuScope, to helper c.
            3 -> {
                @Suppress("UNCHECKED_CAST") val data = arg1 as TextContextMenuData
                @Suppress("UNCHECKED_CAST") val context = arg2 as Context
                @Suppress("UNCHECKED_CAST") val session = arg3 as TextContextMenuSession
                @Suppress("UNCHECKED_CAST") val scope = p1 as ContextMenuScope
                
                return DefaultTextContextMenuDropdownProvider_androidKt.c(data, context, session, scope)
            }
            // Called with a DrawScope. It forwards the legacy state, the current TextFieldValue
            // and its OffsetMapping to CoreTextFieldKt.b.
            2 -> {
                @Suppress("UNCHECKED_CAST") val state = arg1 as LegacyTextFieldState
                @Suppress("UNCHECKED_CAST") val value = arg2 as TextFieldValue
                @Suppress("UNCHECKED_CAST") val offsetMapping = arg3 as OffsetMapping
                @Suppress("UNCHECKED_CAST") val drawScope = p1 as DrawScope
                
                return CoreTextFieldKt.b(state, value, offsetMapping, drawScope)
            }
            // Called with a semantics receiver. The text, launch scope and tooltip state go to
            // BasicTooltipKt.c.
            1 -> {
                @Suppress("UNCHECKED_CAST") val text = arg1 as String
                @Suppress("UNCHECKED_CAST") val launchScope = arg2 as LaunchScope
                @Suppress("UNCHECKED_CAST") val tooltipState = arg3 as BasicTooltipState
                @Suppress("UNCHECKED_CAST") val semantics = p1 as SemanticsPropertyReceiver
                
                return BasicTooltipKt.c(text, launchScope, tooltipState, semantics)
            }
            // Receives a TextFieldValue and passes it, with the change callback and the two state
            // holders, to BasicTextFieldKt.b.
            0 -> {
                @Suppress("UNCHECKED_CAST") val onValueChange = arg1 as Function1<TextFieldValue, Unit>
                @Suppress("UNCHECKED_CAST") val firstState = arg2 as MutableState<*>
                @Suppress("UNCHECKED_CAST") val secondState = arg3 as MutableState<*>
                @Suppress("UNCHECKED_CAST") val value = p1 as TextFieldValue
                
                return BasicTextFieldKt.b(onValueChange, firstState, secondState, value)
            }
            else -> return TextFieldSelectionState_androidKt.b(arg1 as TextFieldSelectionState, arg2 as LaunchScope, arg3 as Context, p1 as TextContextMenuBuilderScope)
        }
    }
}
