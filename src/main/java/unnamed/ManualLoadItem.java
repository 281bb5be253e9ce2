/*
 * A value object for a page that is loaded on request; equality, hash code and string form all
 * depend on pageToLoad alone.
 */
package unnamed;

public final class ManualLoadItem implements ObservableMarker {
   public final int pageToLoad;

   public ManualLoadItem(int pageToLoad) {
      this.pageToLoad = pageToLoad;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         // Falls through to false when other is not a ManualLoadItem or holds a different page;
         // breaking out of the block means a match.
         sameItem: {
            if (other instanceof ManualLoadItem) {
               ManualLoadItem item = (ManualLoadItem)other;
               if (this.pageToLoad == item.pageToLoad) {
                  break sameItem;
               }
            }

            result = false;
            return result;
         }

         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Returning the page number keeps hashes equal for equal items, because equals compares only
      // this field.
      return this.pageToLoad;
   }

   @Override
   public final String toString() {
      return HashUtils.join("ManualLoadItem(pageToLoad=", this.pageToLoad, ")");
   }
}
