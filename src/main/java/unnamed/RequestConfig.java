/*
 * Immutable request settings copied from a builder, with a shared default made from an unmodified
 * builder.
 */
package unnamed;

public final class RequestConfig {
    public static final RequestConfig DEFAULT = new RequestConfigBuilder().build();
    public final long timestamp;
    public final Timeline cachePolicy;
    public final Object payload;

    public RequestConfig(RequestConfigBuilder builder) {
        this.timestamp = builder.timestamp;
        // The builder's cachePolicy is cast to Timeline, so a value of any other type fails here
        // with ClassCastException.
        this.cachePolicy = (Timeline) builder.cachePolicy;
        this.payload = builder.payload;
    }
}
