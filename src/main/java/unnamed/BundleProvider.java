package unnamed;

import android.os.Bundle;

/**
 * Supplies a {@link Bundle}.
 */
public interface BundleProvider {

    /**
     * No nullability is declared for the returned Bundle.
     */
    Bundle getBundle();
}
