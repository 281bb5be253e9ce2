package unnamed;

/**
 * Adds nothing to ApiConfig and only forwards both constructor arguments.
 */
public final class BoundViewAdapter extends ApiConfig {
    public BoundViewAdapter(AdapterConfig adapterConfig, BindingProvider bindingProvider) {
        super(adapterConfig, bindingProvider);
    }
}
