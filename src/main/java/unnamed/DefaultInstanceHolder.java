/*
 * Holds one instance, created once when the class loads; it has no other state.
 */
package unnamed;

public final class DefaultInstanceHolder {
   public static final DefaultInstanceHolder INSTANCE;

   static {
      DefaultInstanceHolder instance = new DefaultInstanceHolder();
      INSTANCE = instance;
   }
}
