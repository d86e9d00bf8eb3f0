/*
 * Shares one string constant, TAG, with the value "ConstraintTracker".
 */
package unnamed;

public abstract class ConstraintTracking {
    public static final String TAG = "ConstraintTracker";
}
