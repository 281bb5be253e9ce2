package unnamed;

/**
 * An object that can be closed.
 */
public interface Releasable {

    /**
     * close() declares no checked exceptions, so implementations cannot throw any.
     */
    void close();

}
