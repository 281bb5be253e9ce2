package unnamed;

/** A row of the toolbar settings list: one toolbar option, dragged into place and shown or hidden. */
public final class ToolbarOptionItem {
    public final ToolbarOptionData data;

    public ToolbarOptionItem(ToolbarOptionData data) {
        this.data = data;
    }
}
