/*
 * Packs many one-argument callbacks into one Function1 class. The kind fixed at construction picks
 * the branch, and each branch casts target and arg to the types it expects. Most branches forward
 * both values to a helper on another class. The inline branches describe polymorphic and triple
 * serializers, label a descriptor element and switch the playing TV channel. If the passed types
 * do not match the kind, the cast throws a ClassCastException, and any kind outside 0 to 22 falls
 * through to the TypeReference branch.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.RulerAlignmentKt
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableDoubleStateImpl
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.input.EditCommand
import com.renmerio.app.data.model.M3uChannel
import com.renmerio.app.ui.TvPlayerActivity
import java.util.ArrayList
import kotlin.io.TextStreamsKt
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.sequences.`SequencesKt___SequencesKt$minus$2`

class DispatchLambda1(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    // `kind` selects which of the merged callbacks runs.
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Describes a polymorphic value as two elements, a string "type" at index 0 and a
                // contextual "value" at index 1, and copies the serializer's annotations onto the
                // descriptor.
                val serializer = target as PolymorphicValueSerializer
                val builder = arg as DescriptorBuilder
                String.serializer()
                builder.element("type", PrimitiveDescriptors.STRING)
                // The serial name embeds the base class's simple name: a base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                builder.element(
                    "value",
                    buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        DescriptorKinds.CONTEXTUAL, arrayOf()
                    )
                )
                builder.annotations = serializer.annotations
                Unit
            }
            1 -> ReceiveContentNode.a(target as ReceiveContentNode, arg as DragAndDropEvent)
            // Branches 1 to 10 and 12 to 20 only cast and delegate, so they return whatever the
            // helper returns. The inline branches return Unit, except branch 11, which returns a
            // String.
            2 -> Recomposer.a(target as ControlledComposition, arg)
            3 -> Recomposer.g(target as Recomposer, arg as Throwable)
            4 -> RecordingInputConnection.a(target as RecordingInputConnection, arg as EditCommand)
            5 -> RulerAlignmentKt.e(target as Measurable, arg as Placeable.PlacementScope)
            6 -> ScrollState.a(target as ScrollState, arg as Float)
            7 -> ScrollableNode.b(target as ScrollableNode, arg as LayoutCoordinates)
            8 -> ScrollingLogic.a(target as ScrollingLogic, arg as Offset)
            9 -> SecureTextFieldController.a(target as SecureTextFieldController, arg as FocusState)
            10 -> `SequencesKt___SequencesKt$minus$2`.a(target as Array<Any?>, arg)
            11 -> {
                val descriptor = target as GeneratedDescriptor
                val index = arg as Int
                // Labels the element at index with its name and serial name: elementNames[1] =
                // "id" with a descriptor named "kotlin.Int" gives "id: kotlin.Int". An index
                // outside the element lists throws.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            // These casts unbox arg, so a null or a differently boxed number throws before the
            // helper runs.
            12 -> SnapshotMutableDoubleStateImpl.a(target as SnapshotMutableDoubleStateImpl, arg as Double)
            13 -> SnapshotMutableFloatStateImpl.a(target as SnapshotMutableFloatStateImpl, arg as Float)
            14 -> SnapshotMutableIntStateImpl.a(target as SnapshotMutableIntStateImpl, arg as Int)
            15 -> SnapshotMutableLongStateImpl.a(target as SnapshotMutableLongStateImpl, arg as Long)
            16 -> SnapshotMutableStateImpl.a(target as SnapshotMutableStateImpl<*>, arg)
            17 -> SnapshotStateObserver.c(target as SnapshotStateObserver, arg)
            18 -> TextContextMenuModifierKt.b(target as TextContextMenuBuilderScope, arg as Function1<*, *>)
            19 -> TextFieldCoreModifierNode.c(target as TextFieldCoreModifierNode, arg as LayoutCoordinates)
            20 -> TextStreamsKt.a(target as ArrayList<*>, arg as String)
            21 -> {
                val serializer = target as TripleValueSerializer
                val builder = arg as DescriptorBuilder
                // Element order sets the indices: first is 0, second is 1 and third is 2.
                builder.element("first", serializer.firstSerializer.descriptor)
                builder.element("second", serializer.secondSerializer.descriptor)
                builder.element("third", serializer.thirdSerializer.descriptor)
                Unit
            }
            22 -> {
                val activity = target as TvPlayerActivity
                val channel = arg as M3uChannel
                // Switch only when a different channel was picked.
                if (channel.url != activity.currentChannel.url) {
                    // Channels are compared by url, so picking an entry with the current url does
                    // nothing. Otherwise currentChannel is replaced before the info refresh and
                    // the playback start.
                    activity.currentChannel = channel
                    activity.updateChannelInfo()
                    activity.playChannel()
                }
                Unit
            }
            else -> TypeReference.a(target as TypeReference, arg as KTypeProjection)
        }
    }
}
