package unnamed;

/**
 * Indicates the range a double value is expected to fall within.
 */
public @interface DoubleRange {

    /** The smallest value. */
    double from() default Double.NEGATIVE_INFINITY;

    /** The largest value. */
    double to() default Double.POSITIVE_INFINITY;
}
