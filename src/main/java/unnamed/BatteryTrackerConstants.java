/*
 * Holds the log tag string used by the battery charging tracker code.
 */
package unnamed;

public abstract class BatteryTrackerConstants {
    public static final String TAG = "BatteryChrgTracker";
}
