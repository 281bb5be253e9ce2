/*
 * Provides a single shared EmptyEncryptor through INSTANCE.
 */
package unnamed;

public final class EmptyEncryptor extends AbstractSingleton {
    public static final EmptyEncryptor INSTANCE = new EmptyEncryptor();
}
