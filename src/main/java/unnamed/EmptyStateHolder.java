/*
 * Provides one shared, stateless instance of this descriptor type.
 */
package unnamed;

public final class EmptyStateHolder extends Descriptor2 {
   public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
}
