/*
 * Abstract Runnable carrying a mutable delay time and modified-interval flag for subclasses.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable {

    public long delayTime;

    public boolean modifiedInterval;

    public DelayedRunnable(long delayTime, boolean modifiedInterval) {
        this.delayTime = delayTime;
        this.modifiedInterval = modifiedInterval;
    }
}
