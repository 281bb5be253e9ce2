/*
 * Adapts a per-char test into an object predicate by unboxing each Character argument.
 */
package unnamed;

public abstract class CharFilter implements ObjectPredicate {
   public boolean matches(char c) {
      return false;
   }

   @Override
   public final boolean apply(Object object) {
      return this.matches((Character)object);
   }
}
