package unnamed

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34

import kotlin.jvm.internal.Ref

// Hands a regex match, together with the start and end references, to one of two gesture handlers.
class HandwritingMatchHandler(@JvmField val start: Ref.IntRef, @JvmField val end: kotlin.jvm.internal.Ref.IntRef, @JvmField val caseIndex: Int) : Function1<MatchResult, Any?> {
    /**
     * caseIndex 0 routes to handler a; every other value routes to c. The start and end references
     * are shared, so the handler can update the range seen by the caller.
     */
    override fun invoke(result: MatchResult): Any? = when (caseIndex) {
        0 -> HandwritingGestureApi34.a(start, end, result)
        else -> HandwritingGestureApi34.c(start, end, result)
    }
}
