/*
 * Declares one operation that converts a List into a single result.
 */
package unnamed;

import java.util.List;

public interface ListConverter {
    public Object convert(List list);
}
