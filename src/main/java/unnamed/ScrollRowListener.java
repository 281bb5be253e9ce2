/*
 * Listener on a RowHost that makes the host's delegate update once at construction. It ignores
 * host changes and passes setValue straight to its base class.
 */
package unnamed;

public class ScrollRowListener extends ScrollRowListenerBase {

    public ScrollRowListener(final RowHost host) {
        super(host);
        host.delegate.update();
    }

    // Intentionally empty: this listener ignores host changes.
    @Override
    public void onHostChanged(final RowHost host) {
    }

    @Override
    public void setValue(final int n, final RowValue value) {
        super.setValue(n, value);
    }

    public ScrollRowListener() {
    }
}
