/*
 * Carries an optional Throwable; the two shared instances are created once at class load unless
 * Flags.skipSharedInstances is set, in which case both stay null.
 */
package unnamed;

public final class Outcome {
    public static Outcome defaultOutcome;
    public static Outcome alternateOutcome;
    public final Throwable error;

    static {
        if (Flags.skipSharedInstances) {
            defaultOutcome = null;
            alternateOutcome = null;
        } else {
            defaultOutcome = new Outcome(null, false);
            alternateOutcome = new Outcome(null, true);
        }
    }

    public Outcome(Throwable error, boolean unused) {
        this.error = error;
    }
}
