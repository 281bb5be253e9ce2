/*
 * Contract for testing element nodes and gathering the ones that match, either into a list or
 * through a callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface ElementSelector {
  Collection select(ElementNode element, Callback collector);

  void collect(ElementNode element, ArrayList elements);

  boolean matches(ElementNode element);
}
