package unnamed

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import kotlin.jvm.internal.Ref

/**
 * No-argument function object that forwards the captured target and argument to one of two
 * callbacks, chosen by [kind].
 */
class SwitchedThunk(
    val target: Any?,
    val argument: Int,
    val kind: Int,
) : () -> Any? {
    /**
     * Any kind other than 0 takes the selection path, so the target must then be a SelectableInfo
     * or the cast throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> LoremIpsum.a(target as Ref.IntRef, argument)
        else -> SelectionAdjustmentKt.a(target as SelectableInfo, argument)
    }
}
