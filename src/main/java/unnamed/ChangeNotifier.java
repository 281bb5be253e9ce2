/*
 * Wraps a LiveData Observer so each version of a shared VersionCounter reaches the delegate at
 * most once; repeat notifications at one version are dropped.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class ChangeNotifier implements Observer {
    public final Observer delegate;
    public final VersionCounter immutableCounter;
    /**
     * Starts at -1, so the first call forwards unless the counter's version is also -1.
     */
    public int lastVersion = -1;

    public ChangeNotifier(VersionCounter versionCounter, Observer observer) {
        this.immutableCounter = versionCounter;
        this.delegate = observer;
    }

    // Forwards the value only when the counter's version has changed.
    @Override
    public final void onChanged(Object obj) {
        int last = this.lastVersion;
        int current = this.immutableCounter.version;
        if (last != current) {
            // Recording the version before delegating means a re-entrant call at the same version
            // is dropped.
            this.lastVersion = current;
            this.delegate.onChanged(obj);
        }
    }
}
