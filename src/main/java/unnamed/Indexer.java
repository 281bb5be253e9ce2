/*
 * One lookup operation: indexOf maps a given value to an int position.
 */
package unnamed;

public interface Indexer {
    int indexOf(Object value);
}
