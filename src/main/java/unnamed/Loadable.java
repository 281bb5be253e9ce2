/*
 * Work that can be loaded, possibly throwing IOException, and cancelled.
 */
package unnamed;

import java.io.IOException;

public interface Loadable {
    void cancel();

    void load() throws IOException;
}
