/*
 * Exposes one Source3, built with 25, shared by all implementers because interface fields are
 * static.
 */
package unnamed;

public interface SharedCacheHolder {
    public static final Source3 cache = new Source3(25);
}
