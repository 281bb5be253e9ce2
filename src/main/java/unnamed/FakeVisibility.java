package unnamed;

public final class FakeVisibility extends Tab {
    /**
     * This is the single shared instance. Its name and false flag go to the Tab constructor
     * unchanged.
     */
    public static final FakeVisibility INVISIBLE_FAKE = new FakeVisibility("invisible_fake", false);

    public FakeVisibility(String str, boolean z) {
        super(str, z);
    }
}
