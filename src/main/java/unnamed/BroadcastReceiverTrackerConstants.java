/*
 * Exposes a zero flag value and, when the class loads, passes a fixed tag string to
 * TaggedLogger.makeLogTag without keeping the result.
 */
package unnamed;

public abstract class BroadcastReceiverTrackerConstants {
    public static final int NO_FLAGS = 0;

    static {
        TaggedLogger.makeLogTag("BrdcstRcvrCnstrntTrckr");
    }
}
