/*
 * Named wrapper whose resolve, getSource and get all forward to the base class's delegate cast to
 * NamedResolver, while getName returns the name fixed at construction. A null name fails in the
 * constructor, and a delegate that is not a NamedResolver fails at the cast on first use.
 */
package unnamed;

public class NamedDelegate extends BaseNamedMap implements NamedResolver {
   public final String name;

   public NamedDelegate(String name, ValueSupplier valueSupplier) {
      super(valueSupplier);
      name.getClass();

      this.name = name;
   }

   @Override
   public final Object resolve(Object key) {
      return ((NamedResolver)this.getDelegate()).resolve(key);
   }

   @Override
   public final MapView getSource() {
      return ((NamedResolver)this.getDelegate()).getSource();
   }

   @Override
   public final Object get(Object key) {
      return ((NamedResolver)this.getDelegate()).get(key);
   }

   @Override
   public final String getName() {
      return this.name;
   }
}
