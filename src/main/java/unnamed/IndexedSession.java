/*
 * Pairs a fixed SessionHandle with a retryCount that callers may update in place.
 */
package unnamed;

public final class IndexedSession {
    public final SessionHandle session;
    public int retryCount;

    public IndexedSession(SessionHandle session, int retryCount) {
        this.session = session;
        this.retryCount = retryCount;
    }
}
