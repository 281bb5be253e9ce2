/*
 * Supplies a value chosen by the type code fixed at construction. Code 0 returns the owner
 * registry's cached value; when none is cached, it creates one from the registry and initializes
 * it with the registry default. Every other code delegates to DurationUtilsKt.computeFallback with
 * true.
 */
package unnamed;

public final class LazyValueSupplier implements ValueSupplier {
    public final AbstractMapView source;
    public final int type;

   public LazyValueSupplier(AbstractMapView source, int type) {
      this.type = type;
      this.source = source;
   }

   @Override
   public final Object get() {
      int type = this.type;
      MapViewBase source = this.source;
      switch (type) {
         case 0: {
            CachedValue value = source.getOwner().getRegistry().getCachedValue();
            if (value == null) {
               value = RegistryHelpers.createValue(source.getOwner().getRegistry(), Info.EMPTY);
               value.initialize(source.getOwner().getRegistry().getDefault());
            }

            return value;
         }
         default:
            return DurationUtilsKt.computeFallback(source, true);
      }
   }
}
