/*
 * Declares one no-argument, no-result method, invalidate, for implementers to provide.
 */
package unnamed;

public interface Invalidatable {
    void invalidate();
}
