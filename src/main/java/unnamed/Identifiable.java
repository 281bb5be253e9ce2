/*
 * Lets callers read a numeric id and a title from any implementing object.
 */
package unnamed;

public interface Identifiable {

    long getId();

    String getTitle();
}
