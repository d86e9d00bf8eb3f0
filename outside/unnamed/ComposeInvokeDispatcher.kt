/*
 * Acts as a one-argument function whose target is fixed when it is built by caseIndex: invoke
 * switches on that value, casts the untyped argument to the type the chosen target takes, and
 * returns the target's result as is. Values 0 to 28 each select one call, and every other value,
 * negatives included, reaches the final branch. Since caseIndex is read-only, an instance keeps
 * calling the same target for its whole life, so one instance is needed per target.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.foundation.gestures.TransformableKt
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.TextFieldKeyInputKt
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.input.internal.TextFieldKeyEventHandler
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

// Single-argument function object; caseIndex picks which function is applied to the argument.
class ComposeInvokeDispatcher(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(other: Any?): Any? = when (caseIndex) {
        // An argument of the wrong type, or null, fails its cast with an exception before the
        // target is called; no branch checks the type first.
        0 -> TextFieldKeyEventHandler.a(other as androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext)
        1 -> TextFieldKeyInput.j(other as androidx.compose.foundation.text.selection.TextFieldPreparedSelection)
        2 -> TextFieldKeyInput.f(other as androidx.compose.foundation.text.selection.TextFieldPreparedSelection)
        3 -> TextFieldKeyInput.b(other as androidx.compose.foundation.text.selection.TextFieldPreparedSelection)
        4 -> TextFieldKeyInput.g(other as androidx.compose.foundation.text.selection.TextFieldPreparedSelection)
        5 -> TextFieldKeyInput.i(other as androidx.compose.foundation.text.selection.TextFieldPreparedSelection)
        6 -> TextFieldKeyInput.h(other as androidx.compose.foundation.text.selection.TextFieldPreparedSelection)
        7 -> TextFieldKeyInput.a(other as androidx.compose.foundation.text.selection.TextFieldPreparedSelection)
        8 -> TextFieldKeyInput.e(other as androidx.compose.foundation.text.selection.TextFieldPreparedSelection)
        9 -> TextFieldKeyInput.d(other as androidx.compose.ui.text.input.TextFieldValue)
        10 -> TextFieldKeyInputKt.a(other as androidx.compose.ui.text.input.TextFieldValue)
        // Only the list itself is type-checked here; its elements reach the target without a cast.
        11 -> TextFieldScrollerPosition.b(other as List<*>)
        12 -> TextFieldSelectionManager.a(other as androidx.compose.ui.text.input.TextFieldValue)
        13 -> TextFieldSelectionState.m(other as androidx.compose.ui.geometry.Rect)
        // This is the only branch without a cast, so any value, null included, is passed straight
        // through.
        14 -> TextFieldValue.b(other)
        15 -> TextLinkScope.k(other as androidx.compose.ui.text.AnnotatedString.Range<*>)
        16 -> TextLinkScope.b(other as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
        17 -> TransformableKt.a(other as Offset)
        // Because of the star projection, this cast does not check the transition's state type.
        18 -> TransitionKt.g(other as SeekableTransitionState<*>)
        19 -> TransitionKt.f(other as Function0<*>)
        20 -> {
            // Two-digit lowercase hex of the byte
            val byte = other as Byte
            // Formatting treats a negative byte as unsigned, so -1 gives ff and 10 gives 0a; the
            // result is always two characters.
            String.format("%02x", byte)
        }
        // The float and int branches take boxed arguments, so a Long or Double passed in fails the
        // cast rather than being converted.
        21 -> VectorConvertersKt.d(other as Float)
        22 -> VectorConvertersKt.c(other as Int)
        23 -> VectorConvertersKt.o(other as AnimationVector1D)
        24 -> VectorConvertersKt.k(other as Dp)
        25 -> VectorConvertersKt.i(other as AnimationVector1D)
        26 -> VectorConvertersKt.l(other as DpOffset)
        27 -> VectorConvertersKt.g(other as AnimationVector2D)
        28 -> VectorConvertersKt.h(other as Size)
        else -> VectorConvertersKt.j(other as AnimationVector2D)
    }
}
