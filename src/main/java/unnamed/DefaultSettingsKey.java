/*
 * Creates two separate shared SettingsKey instances of one stateless class once, at class
 * initialization.
 */
package unnamed;

public final class DefaultSettingsKey implements SettingsKey {

    public static final DefaultSettingsKey INSTANCE;
    /**
     * A second instance that differs from INSTANCE only by identity.
     */
    public static final DefaultSettingsKey INSTANCE$1;



    static {
        DefaultSettingsKey first = new DefaultSettingsKey();
        INSTANCE = first;
        DefaultSettingsKey second = new DefaultSettingsKey();
        INSTANCE$1 = second;
    }

}
