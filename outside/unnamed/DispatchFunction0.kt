/*
 * Bundles many zero-argument actions into one Function0 class. The constructor stores two untyped
 * arguments and a branch number, and invoke picks the action by that number, casting each argument
 * to the type that branch expects. Most branches pass both arguments straight to a static helper.
 * Branches 4, 9, 11 and 14 run their logic inline. A wrong argument type for the chosen branch is
 * not caught at construction; it fails with ClassCastException only when invoke runs.
 */
package unnamed

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.CodepointTransformation
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import com.renmerio.app.ui.viewmodel.MainViewModel
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.internal.JsonException
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

class DispatchFunction0(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val branch: Int
) : Function0<Any?> {

    /**
     * Stores the ref as firstArg and the connection as secondArg, so branch 13 reads them back in
     * the opposite order from this constructor's parameters.
     */
    constructor(connection: Http2Connection, ref: Ref.ObjectRef<*>) :
        this(ref, connection, 13)

    /**
     * The else arm catches every branch value outside 0 to 21, including negative numbers. An
     * unknown branch therefore calls TransformedTextFieldState.c instead of throwing.
     */
    override fun invoke(): Any? = when (branch) {
        0 -> AndroidTextContextMenuToolbarProvider.a(
            firstArg as Ref.ObjectRef<*>, secondArg as Function0<*>,
        )
        1 -> AnimateAsStateKt.a(firstArg as AnimationChannel, secondArg)
        2 -> BasicTextFieldKt.u(firstArg as TextFieldValue, secondArg as MutableState<*>)
        3 -> BasicTextKt.g(firstArg as TextLinkScope, secondArg as AnnotatedString)
        // Calls firstArg with the holder's current value and discards whatever it returns, so this
        // branch always yields Unit.
        4 -> {
            (firstArg as (Any?) -> Any?).invoke((secondArg as ValueHolder).value)
            Unit
        }
        5 -> ComposerImpl.a(firstArg as ComposerImpl, secondArg as MovableContentStateReference)
        6 -> CompositionErrorContextImpl.a(firstArg as CompositionErrorContextImpl, secondArg)
        7 -> DefaultTextContextMenuDropdownProvider_androidKt.b(
            firstArg as TextContextMenuItem, secondArg as TextContextMenuSession,
        )
        8 -> DefaultTextContextMenuDropdownProvider_androidKt.j(
            firstArg as TextContextMenuDataProvider, secondArg as Function0<*>,
        )
        9 -> {
            val serializer = firstArg as EnumTypeSerializer
            val serialName = secondArg as String
            val values = serializer.values as Array<Enum<*>>
            // The descriptor is sized to the enum's constant count, and names are added in array
            // order, so element i is values[i].name. For example, values [A, B] give element 0 "A"
            // and element 1 "B".
            val descriptor: GeneratedClassDescriptor = EnumTypeDescriptor(serialName, values.size)
            for (value in values) {
                descriptor.addElement(value.name)
            }
            descriptor
        }
        10 -> FocusableNode.a(firstArg as Ref.ObjectRef<*>, secondArg as FocusableNode)
        // The state is read when invoke runs, not when the object is built, and its value must be
        // a String.
        11 -> {
            (firstArg as MainViewModel).submitInput((secondArg as State<*>).value as String)
            Unit
        }
        12 -> Http2Connection.ReaderRunnable.c(
            firstArg as Http2Connection, secondArg as Http2Stream,
        )
        13 -> Http2Connection.ReaderRunnable.a(
            secondArg as Http2Connection, firstArg as Ref.ObjectRef<*>,
        )
        14 -> {
            val descriptor = firstArg as SerialDescriptor
            val json = secondArg as JsonFormat
            // Maps each alternative name to the index of the element that declares it. A name from
            // a later element never replaces an earlier one; a repeated name throws instead.
            val map: MutableMap<String, Int> = LinkedHashMap()
            JsonNamesSupport.resolveNaming(json, descriptor)
            val elementsCount = descriptor.elementsCount
            for (index in 0 until elementsCount) {
                val annotations = descriptor.getElementAnnotations(index)
                val matching = ArrayList<AlternativeNames>()
                for (annotation in annotations) {
                    if (annotation is AlternativeNames) {
                        matching.add(annotation)
                    }
                }
                // singleOrNull drops an element that has no AlternativeNames annotation, and also
                // one that has more than one. Such an element contributes no names at all.
                val alternative = matching.singleOrNull()
                if (alternative != null) {
                    val suggested = alternative.names
                    if (suggested != null) {
                        for (name in suggested) {
                            // The label only changes the wording of the error message, marking the
                            // element as an enum value or a property.
                            val kindLabel = if (descriptor.kind == SerialKinds.ENUM) {
                                "enum value"
                            } else {
                                "property"
                            }
                            // A name already in the map throws. This covers a name claimed by an
                            // earlier element and a name repeated within one element's own list.
                            // For example, if element 0 and element 2 both suggest "id", the
                            // message names both of those elements.
                            if (map.containsKey(name)) {
                                throw JsonException(
                                    "The suggested name '" + name + "' for " + kindLabel + " " +
                                        descriptor.getElementName(index) + " is already one of the names for " +
                                        kindLabel + " " + descriptor.getElementName(map.getValue(name)) +
                                        " in " + descriptor
                                )
                            }
                            map[name] = index
                        }
                    }
                }
            }
            // When no element supplied alternative names, a shared empty map is returned instead
            // of the allocated LinkedHashMap.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }
        15 -> LazyGridItemProviderKt.b(firstArg as State<*>, secondArg as LazyGridState)
        16 -> LazyLayoutPagerKt.b(firstArg as State<*>, secondArg as PagerState)
        17 -> LazySaveableStateHolderKt.a(
            firstArg as SaveableStateRegistry, secondArg as SaveableStateHolder,
        )
        18 -> LazyStaggeredGridItemProviderKt.b(firstArg as State<*>, secondArg as LazyStaggeredGridState)
        19 -> Recomposer.d(
            firstArg as OpenAddressingSet, secondArg as ControlledComposition,
        )
        20 -> TextFieldSelectionState.b(
            firstArg as TextFieldSelectionState, secondArg as Handle,
        )
        21 -> TransformedTextFieldState.a(
            firstArg as TransformedTextFieldState, secondArg as OutputTransformation,
        )
        else -> TransformedTextFieldState.c(
            firstArg as TransformedTextFieldState, secondArg as CodepointTransformation,
        )
    }
}
