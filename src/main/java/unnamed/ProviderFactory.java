/*
 * Supplier that builds a new StreamComponent on every get call, each from the same stored config,
 * stream factory and spec provider.
 */
package unnamed;

public final class ProviderFactory implements ValueSupplier {
    public final SourceConfig first;
    public final StreamFactory second;
    public final SpecProvider third;

    public ProviderFactory(PlayerModule module, SourceConfig sourceConfig, StreamFactory streamFactory, SpecProvider specProvider) {
        this.first = sourceConfig;
        this.second = streamFactory;
        this.third = specProvider;
    }

    @Override
    public final Object get() {
        return new StreamComponent(this.first, this.second, this.third);
    }
}
