package unnamed;

/**
 * A deferred action that yields a result: get() runs it and returns what it produced.
 */
public interface ActionSupplier {
    Object get();
}
