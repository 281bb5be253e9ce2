/*
 * Holds a zero log level and creates the tracker's tag when the class loads.
 */
package unnamed;

public abstract class TrackerConstants {
    public static final int LOG_LEVEL;

    static {
        LOG_LEVEL = 0;
        TaggedLogger.makeLogTag("ConstraintTracker");
    }

}
