/*
 * List entry that pairs ActionDetails with an enabled flag; details must not be null, because
 * getClass throws on null.
 */
package unnamed;

import com.quarerix.summit.actions.ui.ActionDetails;

public final class ActionItem implements ActionListEntry {
    public final ActionDetails details;
    public final boolean enabled;

    public ActionItem(ActionDetails details, boolean enabled) {
        details.getClass();
        this.details = details;
        this.enabled = enabled;
    }
}
