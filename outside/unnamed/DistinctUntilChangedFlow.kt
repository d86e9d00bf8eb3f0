/*
 * Wraps an upstream flow; collect hands the upstream a collector built by helper b from this flow,
 * a previous-key slot and the downstream collector.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class DistinctUntilChangedFlow<T>(
    @JvmField val upstream: ValueFlow,
    @JvmField val keySelector: Function1<T, Any?>,
    @JvmField val compare: Function2<Any?, Any?, Boolean>
) : ValueFlow {
    override suspend fun collect(collector: ValueCollector) {
        val previousKey = Ref.ObjectRef<Any?>()
        // A fresh slot per collect call keeps separate collections from sharing a previous key. It
        // starts at the UNSET marker, not null.
        previousKey.element = FlowMarkers.UNSET
        upstream.collect(kotlinx.coroutines.flow.b(this, previousKey, collector))
    }
}
