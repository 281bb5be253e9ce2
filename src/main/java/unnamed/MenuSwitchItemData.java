/*
 * Holds an immutable switch row, compared by value so two rows with the same id, title, icon and
 * state count as the same entry.
 */
package unnamed;

import java.util.Objects;

/**
 * A bottom menu row with a switch: its id, title, icon and whether the switch is on.
 */
public final class MenuSwitchItemData {
    public final int id;
    public final CharSequence title;
    public final IconLeading icon;
    public final boolean checked;

    public MenuSwitchItemData(int id, CharSequence title, IconLeading icon, boolean checked) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.checked = checked;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MenuSwitchItemData)) {
            return false;
        }
        MenuSwitchItemData item = (MenuSwitchItemData) other;
        // Title and icon are compared through their own equals, so two titles with the same
        // characters but different CharSequence classes may compare unequal.
        return id == item.id && checked == item.checked && Objects.equals(title, item.title) && Objects.equals(icon, item.icon);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal rows always hash alike.
        return Objects.hash(id, title, icon, checked);
    }
}
