/*
 * Declares a coroutine job contract as a coroutine context element. It covers cancelling with a
 * cause, awaiting a result, and completion and cancellation callbacks that each return a
 * DisposableHandle for unregistering. It also covers attaching children and starting the job
 * explicitly.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

@Suppress("DEPRECATION_ERROR")
interface CoroutineJob : CoroutineContext.Element
{
    fun cancel(cause: CancellationException)

    suspend fun await(): Any?

    fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle

    val isActive: Boolean

    fun getCancellationException(): CancellationException

    // Opting in here lets the signature use ChildJob and ChildHandle, which kotlinx.coroutines
    // marks as internal API.
    @OptIn(InternalCoroutinesApi::class)
    fun attachChild(child: kotlinx.coroutines.ChildJob): kotlinx.coroutines.ChildHandle

    fun start(): Boolean

    fun invokeOnCancel(handler: (Throwable?) -> Unit): DisposableHandle
}
