package unnamed;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;

/** A formatting toolbar option as the toolbar settings list shows it: shown or hidden. */
public final class ToolbarOptionData {
    public final TextFieldToolbarOption option;
    public final boolean visible;

    public ToolbarOptionData(TextFieldToolbarOption option, boolean visible) {
        this.option = option;
        this.visible = visible;
    }
}
