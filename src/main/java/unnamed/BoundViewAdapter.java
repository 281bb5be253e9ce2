package unnamed;

import kotlinx.serialization.json.Json;

/**
 * Adds nothing to Json and only forwards both constructor arguments.
 */
public final class BoundViewAdapter extends Json {
    public BoundViewAdapter(AdapterConfig adapterConfig, BindingProvider bindingProvider) {
        super(adapterConfig, bindingProvider);
    }
}
