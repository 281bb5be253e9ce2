/*
 * Immutable settings row that leads to another screen, with the accessory and icons settled at
 * construction.
 */
package unnamed;

import com.quarerix.summit.fdroid.R;

public final class NavigationRow implements SettingItem {
    public final int id;
    public final CharSequence title;
    public final String description;
    public final RowAccessory accessory;
    public final int trailingIconRes;
    public final int leadingIconRes;

    public NavigationRow(int id, CharSequence title, String description, RowAccessory accessory, int leadingIconRes, int defaultsMask) {
        // Bits in defaultsMask drop parts of the row: 8 clears the accessory, 16 removes the
        // trailing chevron and 32 removes the leading icon; for example, mask 24 keeps only the
        // leading icon, leaving accessory null and trailingIconRes 0.
        RowAccessory resolvedAccessory = (defaultsMask & 8) != 0 ? null : accessory;
        int resolvedTrailingIconRes = (defaultsMask & 16) != 0 ? 0 : R.drawable.baseline_chevron_right_24;
        int resolvedLeadingIconRes = (defaultsMask & 32) != 0 ? 0 : leadingIconRes;
        this.id = id;
        this.title = title;
        this.description = description;
        this.accessory = resolvedAccessory;
        this.trailingIconRes = resolvedTrailingIconRes;
        this.leadingIconRes = resolvedLeadingIconRes;
    }
}
