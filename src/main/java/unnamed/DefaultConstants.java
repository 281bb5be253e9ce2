/*
 * Holds one shared default Options instance, built from the value 7.
 */
package unnamed;

public final class DefaultConstants {
    public static final Options DEFAULT = new Options(7);
}
