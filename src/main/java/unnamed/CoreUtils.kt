/*
 * Holds top-level helpers that share no state, so each call works only on its arguments. Many
 * build a String or StringBuilder by appending arguments in a fixed order that does not always
 * follow the parameter order. Others fold a value into a hash, multiply, apply a function to one
 * element, or put drawing state back.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset

// Shared helpers: string building, hashing, element access and closing of resources.
fun appendColor(color: Color, str: String, sb: StringBuilder) {
    // Color's own text comes first, and str is appended straight after it with no separator,
    // changing the caller's builder in place.
    sb.append(color.toString())
    sb.append(str)
}

fun restoreAndResize(drawContext: androidx.compose.ui.graphics.drawscope.DrawContext, size: Size) {
    // Restore pops the canvas state saved most recently, so a matching save must come before this
    // call; the size is set only after the restore.
    drawContext.canvas.restore()
    drawContext.size = size
}

fun closeResource(closeable: java.lang.AutoCloseable) {
    when (closeable) {
        is java.lang.AutoCloseable -> {
            closeable.close()
        }
        is java.util.concurrent.ExecutorService -> {
            // The shared ForkJoinPool.commonPool() is left untouched
            if (closeable != java.util.concurrent.ForkJoinPool.commonPool()) {
                if (!closeable.isTerminated) {
                    closeable.shutdown()
                    var interrupted = false
                    while (true) {
                        try {
                            if (closeable.awaitTermination(1, java.util.concurrent.TimeUnit.DAYS)) {
                                break
                            }
                        } catch (e: InterruptedException) {
                            if (interrupted) continue
                            closeable.shutdownNow()
                            interrupted = true
                        }
                    }
                    if (interrupted) java.lang.Thread.currentThread().interrupt()
                }
            }
        }
        is android.content.res.TypedArray -> {
            closeable.recycle()
        }
        is android.media.MediaMetadataRetriever -> {
            closeable.release()
        }
        is android.media.MediaDrm -> {
            closeable.release()
        }
        else -> {
            throwIllegalArgumentException()
        }
    }
}

fun throwIllegalArgumentException(): Nothing = throw IllegalArgumentException()

// Only the compiler's null checks on the parameters run here.
fun checkNonNulls(function: String, message: String, value: String) {
}

fun multiplyAddScale(a: Float, b: Float, c: Float, d: Float): Float {
    // Multiplies a by b, adds c, then scales by d: a=2, b=3, c=4, d=0.5 gives (6+4)*0.5 = 5.
    return (a * b + c) * d
}

fun hashCombine(seed: Int, prime: Int, value: String): Int {
    // The string's hash is added to the seed before multiplying, and Int overflow wraps silently:
    // seed 7, prime 31 and value "a" (hash 97) give (97+7)*31 = 3224.
    return (value.hashCode() + seed) * prime
}

fun hashCombineBoolean(seed: Int, prime: Int, value: Boolean): Int {
    // A Boolean hashes to 1231 for true and 1237 for false, so seed 0, prime 31 and true give
    // 1231*31 = 38161.
    return (value.hashCode() + seed) * prime
}

fun lengthChecked(text: CharSequence, predicate: (Any?) -> Any?): Int {
    return text.length
}

fun multiplyULong(a: ULong, b: ULong): ULong {
    return a * b
}

fun mapCharAt(text: CharSequence, index: Int, predicate: (Char) -> Any?): Any? {
    return predicate(text.get(index))
}

fun mapUByteAt(array: UByteArray, index: Int, predicate: (UByte) -> Any?): Any? {
    // The array is read first, so an index outside 0 until size throws and the function never
    // runs; the other unsigned array helpers behave the same way.
    return predicate(array.get(index))
}

fun mapUIntAt(array: UIntArray, index: Int, predicate: (UInt) -> Any?): Any? {
    return predicate(array.get(index))
}

fun mapULongAt(array: ULongArray, index: Int, predicate: (ULong) -> Any?): Any? {
    return predicate(array.get(index))
}

fun mapUShortAt(array: UShortArray, index: Int, predicate: (UShort) -> Any?): Any? {
    return predicate(array.get(index))
}

fun concatMixed(a: Int, b: Int, prefix: String, suffix: String): String {
    // The order is prefix, a, suffix, b: a=3, b=4, prefix "x=" and suffix ", y=" give "x=3, y=4".
    return StringBuilder(prefix).append(a).append(suffix).append(b).toString()
}

fun concatIntString(a: Int, s: String): String {
    return StringBuilder(s).append(a).toString()
}

fun concatIntStrings(a: Int, prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(a).append(suffix).toString()
}

fun concatStringCharString(s: String, c: Char, suffix: String): String {
    return StringBuilder(s).append(c).append(suffix).toString()
}

fun concatFields(prefix: String, a: Int, b: Int, middle: String, suffix: String): String {
    return StringBuilder(prefix).append(a).append(middle).append(b).append(suffix).toString()
}

fun concatStrings(a: String, b: String): String {
    return a + b
}

fun appendStringCharAndGet(sb: StringBuilder, s: String, c: Char): String {
    // The builder keeps the new text, and the returned string also includes whatever the builder
    // held before this call.
    sb.append(s).append(c)
    return sb.toString()
}

fun appendTwoAndGet(sb: StringBuilder, a: String, b: String): String {
    sb.append(a).append(b)
    return sb.toString()
}

fun newBuilderWithInt(a: Int, prefix: String, suffix: String): StringBuilder {
    // Returns the builder rather than a string so the caller can keep appending;
    // newBuilderWithLong does the same for a Long.
    return StringBuilder(prefix).append(a).append(suffix)
}

fun newBuilderWithLong(a: Long, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(a).append(suffix)
}

fun newBuilderFields(prefix: String, a: Int, b: Int, middle: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(a).append(middle).append(b).append(suffix)
}

fun newBuilderConcat(a: String, b: String): StringBuilder {
    return StringBuilder().append(a).append(b)
}

fun newBuilderFour(a: String, b: String, c: String, d: String, e: String): StringBuilder {
    return StringBuilder(a).append(b).append(c).append(d).append(e)
}

fun sequenceIterator(sequence: Sequence<Any?>, predicate: (Any?) -> Any?): Iterator<Any?> {
    return sequence.iterator()
}

fun mutablePropertyOf(owner: java.lang.Class<*>, name: String, signature: String, version: Int): kotlin.reflect.KMutableProperty1<Any?, Any?> {
    // Wraps the owner class, property name and JVM signature in a mutable property reference and
    // obtains its reflective form; the final cast is unchecked, so the real receiver and value
    // types are not verified here.
    return kotlin.jvm.internal.Reflection.mutableProperty1(
        kotlin.jvm.internal.MutablePropertyReference1Impl(owner, name, signature, version)
            as kotlin.jvm.internal.MutablePropertyReference1
    ) as kotlin.reflect.KMutableProperty1<Any?, Any?>
}
