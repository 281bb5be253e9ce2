/*
 * Holds only a log tag built by TaggedLogger from the tracker's name.
 */
package unnamed;

public abstract class BatteryNotLowTracker {
    public static final String TAG = TaggedLogger.makeLogTag("BatteryNotLowTracker");
}
