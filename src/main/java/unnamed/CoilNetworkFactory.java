/*
 * Supplies a fetcher factory for the ImageUri Kotlin class at priority 2, and factory() builds a
 * new instance on each call.
 */
package unnamed;

public final class CoilNetworkFactory implements FetcherFactoryProvider {

    @Override
    public final KotlinClassRef type() {
        return Reflection.factory.getOrCreateKotlinClass(ImageUri.class);
    }

    @Override
    public final int priority() {
        return 2;
    }

    @Override
    public final FetcherFactory factory() {
        return new coil3.network.a(new LazyTypeFactory(6));
    }
}
