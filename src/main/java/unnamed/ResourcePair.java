/*
 * Holds a ResourceKey together with a Connection; neither field is checked for null.
 */
package unnamed;

public final class ResourcePair {
    public final ResourceKey first;
    public final Connection second;

    public ResourcePair(ResourceKey resourceKey, Connection connection) {
        this.first = resourceKey;
        this.second = connection;
    }
}
