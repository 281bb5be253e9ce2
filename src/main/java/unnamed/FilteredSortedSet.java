/*
 * Presents the elements of a backing sorted set that pass a predicate as a SortedSet. Range views
 * wrap the backing set's matching range with the same predicate, first scans forward in iteration
 * order, and last keeps trimming the view below each rejected maximum.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {
  public FilteredSortedSet(Set unfiltered, ObjectPredicate predicate) {
    super(unfiltered, predicate);
  }

  @Override
  public Comparator comparator() {
    // Assumes the backing set is a SortedSet; any other Set fails this cast.
    return ((SortedSet) unfiltered).comparator();
  }

  @Override
  public SortedSet subSet(Object fromElement, Object toElement) {
    return new FilteredSortedSet(((SortedSet) unfiltered).subSet(fromElement, toElement), predicate);
  }

  @Override
  public SortedSet headSet(Object toElement) {
    return new FilteredSortedSet(((SortedSet) unfiltered).headSet(toElement), predicate);
  }

  @Override
  public SortedSet tailSet(Object fromElement) {
    return new FilteredSortedSet(((SortedSet) unfiltered).tailSet(fromElement), predicate);
  }

  @Override
  public Object first() {
    Iterator iterator = unfiltered.iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      if (predicate.apply(element)) {
        return element;
      }
    }
    // Reached when no element passes, including when the backing set is empty.
    Failures.noSuchElement();
    return null;
  }

  @Override
  public Object last() {
    SortedSet sortedUnfiltered = (SortedSet) unfiltered;
    while (true) {
      Object element = sortedUnfiltered.last();
      if (predicate.apply(element)) {
        return element;
      }
      // headSet excludes the rejected element, so the view shrinks on every pass; if none match,
      // last() on the emptied view throws NoSuchElementException.
      sortedUnfiltered = sortedUnfiltered.headSet(element);
    }
  }
}
