/*
 * Message-building helpers that each end by throwing, so none returns normally despite the void
 * return type. Each joins its arguments into a message and throws a runtime exception, which keeps
 * call sites short. The one checked case, an IOException for a length mismatch, goes through
 * sneakyThrow so it leaves without a throws clause.
 */
package unnamed;

import com.google.firebase.components.DependencyException;

import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * Static throw helpers of the binding classes and others.
 */
public final class ExceptionThrowers {
    public final int selector;

    public ExceptionThrowers(int selector) {
        this.selector = selector;
    }

    public static void throwEmptyRange(int maximum, int minimum) {
        // E.g. maximum 3 and minimum 5 give "... maximum 3 is less than minimum 5.".
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    public static void throwLengthMismatch(int streamLength, long contentLength) {
        try {
            // The exception is thrown and caught at once so sneakyThrow can rethrow it unchecked.
            // The caller receives the original IOException, not a wrapper.
            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalStateWithInt(int number, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(number).toString());
    }

    public static void throwIllegalStateWithObject(Object object) {
        // With a null object, toString() throws NullPointerException before the
        // IllegalStateException is built.
        throw new IllegalStateException(object.toString());
    }

    public static void throwNetworkInterceptorState(Object first, Object second) {
        throw new IllegalStateException("network interceptor " + first + second);
    }

    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        throw new IllegalStateException(sb.toString(), cause);
    }

    public static void throwIllegalStateWithMessage(Object object, String prefix) {
        // The prefix comes first and the object is appended, whatever the parameter order; a null
        // object appends as "null".
        throw new IllegalStateException(new StringBuilder(prefix).append(object).toString());
    }

    public static void throwNullPointerException(String message) {
        // Delegates to throwNullPointer, so both methods throw the same exception with the same
        // message.
        throwNullPointer(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalStateWithTwo(String prefix, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalStateWithThree(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwIndexOutOfBounds(StringBuilder builder, int index) {
        // Appends the index to the caller's builder, so that builder is changed even though the
        // method never returns.
        builder.append(index);
        throw new IndexOutOfBoundsException(builder.toString());
    }

    public static void throwIllegalStateWithIntMessage(int number, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(number).toString());
    }

    public static void throwIllegalArgumentWithObject(Object object, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(object).toString());
    }

    public static void throwNoSuchElement(String prefix, Object first, Object second) {
        throw new NoSuchElementException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalArgumentWithDot(Object object, String prefix) {
        // Adds a closing period, e.g. prefix "Unknown " and object 7 give "Unknown 7.".
        throw new IllegalArgumentException(new StringBuilder(prefix).append(object).append('.').toString());
    }

    public static void throwIllegalArgumentFormatted(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwDependencyError(String prefix, Object first, Object second) {
        // Throws Firebase's DependencyException rather than a JDK exception type.
        throw new DependencyException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
