/*
 * Implemented by values that can be converted to a kotlin.time Instant.
 */
package unnamed;

import kotlin.time.Instant;

public interface InstantConvertible {
   Instant toInstant();
}
