/*
 * Keeps an ordered list of LinkedItem objects in an ArrayList and exposes it through the List
 * interface, forwarding most calls to that list. Removal by index or by object, clear and set also
 * notify the affected items through detach or replaceWith. lookup scans the items in insertion
 * order for the first one that accepts a key. The views returned by listIterator and subList
 * belong to the backing list, so changes made through them skip those notifications.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class LinkedItemList implements List, CollectionMarker {
   /**
    * Public backing list. Code that edits it directly bypasses the detach and replaceWith calls
    * this class makes.
    */
   public final ArrayList items = new ArrayList();

   // Returns the value of the first item that accepts the key, or an empty string.
   public final String lookup(String key) {
      // Scans through iterator() in insertion order, so when several items accept the same key the
      // earliest one decides.
      for (Object next : this) {
         LinkedItem item = (LinkedEntry) next;
         if (item.accepts(key)) {
            return item.resolve(key);
         }
      }

      return "";
   }

   @Override
   public boolean add(final Object element) {
      LinkedItem item = (LinkedItem)element;
      // Rejects null with NullPointerException before anything is added.
      item.getClass();
      return this.items.add(item);
   }

   @Override
   public boolean addAll(final int index, final Collection elements) {
      elements.getClass();
      return this.items.addAll(index, elements);
   }

   @Override
   public void clear() {
      // Each item is detached before the backing list is emptied, so every item gets its own
      // detach call.
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         ((LinkedItem)iterator.next()).detach();
      }

      this.items.clear();
   }

   @Override
   public boolean contains(final Object element) {
      // Null or non-LinkedItem arguments answer false without searching; indexOf and lastIndexOf
      // follow the same rule and return -1.
      if (!(element instanceof LinkedItem)) {
         return false;
      } else {
         LinkedItem item = (LinkedItem)element;
         return this.items.contains(item);
      }
   }

   @Override
   public boolean containsAll(final Collection elements) {
      elements.getClass();
      return this.items.containsAll(elements);
   }

   /**
    * Equal only to another LinkedItemList of the same size whose items match pairwise, in the same
    * order, by Equality.areEqual, so [a, b] does not equal [b, a].
    */
   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LinkedItemList)) {
         return false;
      } else if (this.items.size() != ((LinkedItemList)other).items.size()) {
         return false;
      } else {
         int size = this.items.size();

         for(int i = 0; i < size; ++i) {
            LinkedItem item = (LinkedItem)this.items.get(i);
            Object otherElement = ((LinkedItemList)other).items.get(i);
            LinkedItem otherItem = (LinkedItem)otherElement;
            if (!Equality.areEqual(item, otherItem)) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public Object get(final int index) {
      return (LinkedItem)this.items.get(index);
   }

   @Override
   public int hashCode() {
      return this.items.hashCode();
   }

   @Override
   public int indexOf(final Object element) {
      if (!(element instanceof LinkedItem)) {
         return -1;
      } else {
         LinkedItem item = (LinkedItem)element;
         return this.items.indexOf(item);
      }
   }

   @Override
   public boolean isEmpty() {
      return this.items.isEmpty();
   }

   @Override
   public Iterator iterator() {
      return new WrappingIterator(this.items.iterator(), 0);
   }

   @Override
   public int lastIndexOf(final Object element) {
      if (!(element instanceof LinkedItem)) {
         return -1;
      } else {
         LinkedItem item = (LinkedItem)element;
         return this.items.lastIndexOf(item);
      }
   }

   @Override
   public ListIterator listIterator() {
      return this.items.listIterator();
   }

   @Override
   public boolean remove(final Object element) {
      if (!(element instanceof LinkedItem)) {
         return false;
      } else {
         // Only the first occurrence is removed, and it goes through remove(int) so that the item
         // is detached.
         int index = this.indexOf((LinkedItem)element);
         if (index == -1) {
            return false;
         } else {
            this.remove(index);
            return true;
         }
      }
   }

   /**
    * Calls remove(Object) once per element of the argument, so each entry removes at most one
    * occurrence: removing [a] from [a, a, b] leaves [a, b]. A non-null element that is not a
    * LinkedItem throws ClassCastException at the cast.
    */
   @Override
   public boolean removeAll(final Collection elements) {
      elements.getClass();
      Iterator iterator = elements.iterator();

      boolean changed = false;
      while(iterator.hasNext()) {
         Object next = iterator.next();
         if (this.remove((LinkedItem)next)) {
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public boolean retainAll(final Collection elements) {
      elements.getClass();
      // Collects the items to drop first and removes them afterwards, so the backing ArrayList is
      // not changed during the scan. Every occurrence is collected, so all copies of an item that
      // is not kept are removed.
      ArrayList toRemove = new ArrayList();

      for (Object next : this) {
         LinkedItem item = (LinkedItem) next;
         if (!elements.contains(item)) {
            toRemove.add(item);
         }
      }

      if (!toRemove.isEmpty()) {
         this.removeAll((Collection)toRemove);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public Object set(int index, Object element) {
      LinkedItem item = (LinkedItem)element;
      item.getClass();
      // ArrayList.set checks the index first, so an out-of-range index throws before any item is
      // notified. After the swap, the replaced item is told which item took its place.
      LinkedItem previous = (LinkedItem)this.items.set(index, item);
      previous.replaceWith(item);
      return previous;
   }

   @Override
   public int size() {
      return this.items.size();
   }

   @Override
   public List subList(final int fromIndex, final int toIndex) {
      return this.items.subList(fromIndex, toIndex);
   }

   @Override
   public Object[] toArray(Object[] array) {
      array.getClass();
      return kotlin.jvm.internal.CollectionToArray.toArray(this, array);
   }

   @Override
   public Object[] toArray() {
      return kotlin.jvm.internal.CollectionToArray.toArray(this);
   }

   @Override
   public String toString() {
      // Renders one item per line, each formatted by ItemStringFunction.
      return CollectionUtils.joinToString(this, "\n", null, null, new ItemStringFunction(0), 30);
   }

   @Override
   public ListIterator listIterator(final int index) {
      return this.items.listIterator(index);
   }

   @Override
   public boolean addAll(final Collection elements) {
      elements.getClass();
      return this.items.addAll(elements);
   }

   @Override
   public void add(final int index, final Object element) {
      LinkedItem item = (LinkedItem)element;
      item.getClass();
      this.items.add(index, item);
   }

   @Override
   public Object remove(final int index) {
      // Detaches the item only after it has left the backing list.
      Object removed = this.items.remove(index);
      LinkedItem item = (LinkedItem)removed;
      item.detach();
      return (LinkedEntry)item;
   }
}
