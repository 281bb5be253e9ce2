/*
 * Wraps a RequestTracker built from a session and a create-tracking flag. It serves as an
 * OutputSource by exposing the tracker's output and a lock object created for each instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ObservableRequestHolder implements OutputSource {
    public boolean flag;

    public int count;
    public final RequestTracker tracker;
    public final ArrayList listeners;
    public final Object lock;

    public ObservableRequestHolder(Session session, boolean trackCreates) {
        this.tracker = new RequestTracker(session, trackCreates);
        this.listeners = new ArrayList();
        this.lock = new Object();
    }

    @Override // unnamed.OutputSource
    public final Object getLock() {
        return this.lock;
    }

    /**
     * Reads the tracker's output field on each call rather than caching it.
     */
    @Override // unnamed.OutputSource
    public final OutputState getOutput() {
        return this.tracker.output;
    }
}
