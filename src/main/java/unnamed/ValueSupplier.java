package unnamed;

/**
 * A deferred value: each get() computes and returns it anew (the app's parameterless lambdas,
 * such as the call wrappers that execute a Retrofit call when invoked).
 */
public interface ValueSupplier {
    Object get();
}
