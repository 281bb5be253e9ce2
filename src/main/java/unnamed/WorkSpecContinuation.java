/*
 * Final iz6 subtype that only forwards its UUID, lz6 and tags.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkSpecContinuation extends iz6 {
    public WorkSpecContinuation(UUID id, lz6 workSpec, LinkedHashSet tags) {
        super(id, workSpec, tags);
    }
}
