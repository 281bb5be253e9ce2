package unnamed;

import java.util.Objects;

/**
 * One row of a bottom menu: its id (reported on click), title, optional subtitle and leading icon
 * or image, an icon shown at the row's end (iconRes, 0 for none) and its style (1 draws it in the
 * highlight colour).
 */
public final class MenuItemData {
    public final int id;
    public final CharSequence title;
    public final String subtitle;
    public final Leading leading;
    public final int iconRes;
    public final int style;

    public MenuItemData(int id, CharSequence title, String subtitle, Leading leading, int iconRes, int style) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.leading = leading;
        this.iconRes = iconRes;
        this.style = style;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MenuItemData)) {
            return false;
        }
        MenuItemData item = (MenuItemData) other;
        return id == item.id && iconRes == item.iconRes && style == item.style && Objects.equals(title, item.title) && Objects.equals(subtitle, item.subtitle) && Objects.equals(leading, item.leading);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, subtitle, leading, iconRes, style);
    }
}
