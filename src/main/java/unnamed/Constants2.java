package unnamed;

public abstract class Constants2 {
    public static final int DEFAULT_FLAGS;

    static {
        // Reading the field makes sure OptionSets is initialized.
        OptionSet defaultOptions = OptionSets.DEFAULT;
        // Always zero; OptionSets.DEFAULT is read only for the initialization it triggers.
        DEFAULT_FLAGS = 0;
    }
}
