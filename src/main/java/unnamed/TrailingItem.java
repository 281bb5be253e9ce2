package unnamed;

/** The last row of the language picker: follow the system's language. */
public final class TrailingItem {
    public static final TrailingItem INSTANCE = new TrailingItem();

    private TrailingItem() {
    }
}
