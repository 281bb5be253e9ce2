package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The top of the settings: the page the settings screen itself stands for. It holds no settings
 * of its own and is reached from no other page.
 */
public final class SettingsTopPage implements SettingsPage {
    @Override
    public final List getItems() {
        return Collections.emptyList();
    }
}
