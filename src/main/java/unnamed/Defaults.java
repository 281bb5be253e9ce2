/*
 * Gives implementing types the constant defaultInstance, bound to DefaultSettings.INSTANCE.
 */
package unnamed;

public interface Defaults {

    DefaultSettings defaultInstance = DefaultSettings.INSTANCE;
}
