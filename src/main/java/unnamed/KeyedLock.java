/*
 * Hands out one ReentrantLock per string key, so every instance made with the same key shares one
 * lock. Lookup and insertion run under a shared monitor, and this class never removes entries from
 * the static map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyedLock {
    public static final DatabaseBinding lockMapMonitor = new DatabaseBinding(21);
    public static final LinkedHashMap locksByKey = new LinkedHashMap<>();
    public final ReentrantLock lock;
    public final TraceLog traceLog;

    public KeyedLock(String key, boolean withTraceLog) {
        ReentrantLock keyLock;
        // Guarding the get-then-put stops two threads with the same new key from each creating
        // their own lock.
        synchronized (lockMapMonitor) {
            LinkedHashMap map = locksByKey;
            Object existing = map.get(key);
            if (existing == null) {
                existing = new ReentrantLock();
                map.put(key, existing);
            }
            keyLock = (ReentrantLock) existing;
        }
        this.lock = keyLock;
        // A TraceLog for the key is created only when requested; otherwise the field is null.
        this.traceLog = withTraceLog ? new TraceLog(key) : null;
    }
}
