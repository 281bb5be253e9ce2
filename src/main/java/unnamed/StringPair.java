/*
 * Holds two strings, compares them by value and prints them as first:second, so ("a", "b") prints
 * as "a:b".
 */
package unnamed;

public final class StringPair extends BaseEntry {
   public final String first;
   public final String second;

   public StringPair(String first, String second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.first);
      builder.append(":");
      builder.append(this.second);
      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof StringPair)) {
         return false;
      } else {
         StringPair pair = (StringPair)other;
         // Both fields must match through ArrayUtils.areEqual, first before second.
         if (!Equality.areEqual(this.first, pair.first)) {
            return false;
         } else {
            return Equality.areEqual(this.second, pair.second);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines as first.hashCode()*31 + second.hashCode(), covering the same two fields as
      // equals.
      return this.first.hashCode() * 31 + this.second.hashCode();
   }
}
