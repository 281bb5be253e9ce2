package unnamed;

/** The row of the toolbar settings list that turns the labels under the toolbar buttons on or off. */
public final class ToolbarSeparatorItem {
    public final boolean enabled;

    public ToolbarSeparatorItem(boolean enabled) {
        this.enabled = enabled;
    }
}
