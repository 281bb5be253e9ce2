package unnamed;

public final class ModuleInitializer extends BaseModule {
    // Builds a default instance once when the class loads
    static {
        // The built result is discarded. An exception here fails class initialization.
        new Builder().build();
    }

    public ModuleInitializer(Builder builder) {
        super(builder);
    }
}
