package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/**
 * Function object that passes a drag offset, together with the captured handle, selection
 * state and position references, to TextFieldSelectionState.o.
 */
class SelectionDragLambda(
    val handle: Handle,
    val selectionState: TextFieldSelectionState,
    val startRef: Ref.LongRef,
    val endRef: Ref.LongRef,
    val isStartHandle: Boolean,
) : (Offset) -> Any? {
    /**
     * Every call passes the same captured LongRef objects, so a value written to them carries over
     * to later calls of this object.
     */
    override fun invoke(offset: Offset): Any? =
        TextFieldSelectionState.o(startRef, selectionState, isStartHandle, handle, endRef, offset)
}
