/*
 * Holds one shared constant, a MediaComponentFactory built with argument 6.
 */
package unnamed;

public interface Defaults2 {

    MediaComponentFactory DEFAULT_VALUE = new MediaComponentFactory(6);
}
