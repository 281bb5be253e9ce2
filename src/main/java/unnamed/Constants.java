/*
 * Creates one shared DatabaseBinding, built with 27, at class load.
 */
package unnamed;

public abstract class Constants {

    public static final DatabaseBinding binding;

    static {
        DatabaseBinding databaseBinding = new DatabaseBinding(27);
        binding = databaseBinding;
    }
}
