/*
 * Anything that can report a string key through getKey().
 */
package unnamed;

public interface KeyProvider {
    String getKey();
}
