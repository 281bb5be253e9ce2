/*
 * Immutable description of one custom entry in a settings list. It holds the setting it belongs
 * to, its title, optional description and icon, whether it responds to clicks, and callbacks to
 * read the current value, react to value changes and handle long clicks. equals and hashCode both
 * cover all eight fields, including the callback objects, so two entries with identical text but
 * different callback instances count as different unless those callback types override equals.
 * getSetting exposes the setting through the SettingListItem interface.
 */
package unnamed;

import com.quarerix.summit.settings.SettingItem;

public final class CustomSettingItem implements SettingListItem
{

    public final boolean clickable;

    /**
     * Must be non-null, because hashCode calls its hashCode directly.
     */
    public final Supplier getCurrentValue;
    /**
     * May be null; hashCode counts a null description as 0.
     */
    public final String description;
    public final int icon;
    /**
     * May be null; hashCode counts a null value as 0.
     */
    public final Supplier onLongClick;
    /**
     * May be null; hashCode counts a null value as 0.
     */
    public final Transform onValueChanged;
    /**
     * Must be non-null, because hashCode dereferences it first.
     */
    public final SettingItem setting;
    /**
     * Must be non-null, because hashCode calls title.hashCode directly.
     */
    public final String title;

    public CustomSettingItem(SettingItem setting, String title, String description, int icon, boolean clickable, Supplier getCurrentValue, Transform onValueChanged, Supplier onLongClick) {
        super();
        this.setting = setting;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.clickable = clickable;
        this.getCurrentValue = getCurrentValue;
        this.onValueChanged = onValueChanged;
        this.onLongClick = onLongClick;
    }


    @Override
    public final SettingItem getSetting() {
        return this.setting;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same = true;
        if(this == other) {
            return same;
        } else if(!(other instanceof CustomSettingItem)) {
            return false;
        } else {
            CustomSettingItem item = (CustomSettingItem)other;
            SettingItem setting = this.setting;
            SettingItem otherSetting = item.setting;
            // Fields are compared in a fixed order: setting, title, description, icon, clickable,
            // then the three callbacks. The first mismatch returns false.
            boolean equal = Equality.areEqual(setting, otherSetting);
            if(!equal) {
                return false;
            } else {
                String title = this.title;
                String otherTitle = item.title;
                equal = Equality.areEqual(title, otherTitle);
                if(!equal) {
                    return false;
                } else {
                    String description = this.description;
                    String otherDescription = item.description;
                    equal = Equality.areEqual(description, otherDescription);
                    if(!equal) {
                        return false;
                    } else {
                        int icon = this.icon;
                        int otherIcon = item.icon;
                        if(icon != otherIcon) {
                            return false;
                        } else {
                            boolean clickable = this.clickable;
                            boolean otherClickable = item.clickable;
                            if(clickable != otherClickable) {
                                return false;
                            } else {
                                Supplier getCurrentValue = this.getCurrentValue;
                                Supplier otherGetCurrentValue = item.getCurrentValue;
                                // Callbacks are compared through their own equality, which is
                                // identity unless their class overrides equals, so separately
                                // created but identical lambdas make the entries unequal.
                                equal = Equality.areEqual(getCurrentValue, otherGetCurrentValue);
                                if(!equal) {
                                    return false;
                                } else {
                                    Transform onValueChanged = this.onValueChanged;
                                    Transform otherOnValueChanged = item.onValueChanged;
                                    equal = Equality.areEqual(onValueChanged, otherOnValueChanged);
                                    if(!equal) {
                                        return false;
                                    } else {
                                        Supplier onLongClick = this.onLongClick;
                                        Supplier otherOnLongClick = item.onLongClick;
                                        equal = Equality.areEqual(onLongClick, otherOnLongClick);
                                        if(!equal) {
                                            return false;
                                        } else {
                                            return same;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Running hash with the 31 multiplier. setting, title and getCurrentValue are dereferenced
        // directly, while description, onValueChanged and onLongClick add 0 when null.
        int result = this.setting.hashCode() * 31;
        String title = this.title;
        result = (result + title.hashCode()) * 31;
        String description = this.description;
        // Starts at 0 so that a null onLongClick adds nothing to the final sum.
        int longClickHash = 0;
        int partHash;
        if(description == null) {
            partHash = 0;
        } else {
            partHash = description.hashCode();
        }

        result = (result + partHash) * 31;
        int icon = this.icon;
        result = (result + icon) * 31;
        int clickableHash;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so a boolean
        // hashes the same way it would when boxed.
        if(this.clickable) {
            clickableHash = 1231;
        } else {
            clickableHash = 1237;
        }

        // For example, if the running value is r after icon, a clickable entry continues with (r +
        // 1231) * 31 and a non-clickable one with (r + 1237) * 31.
        int combined = (result + clickableHash) * 31;
        partHash = this.getCurrentValue.hashCode();
        combined = (combined + partHash) * 31;
        Transform onValueChanged = this.onValueChanged;
        if(onValueChanged == null) {
            partHash = 0;
        } else {
            partHash = onValueChanged.hashCode();
        }

        combined = (combined + partHash) * 31;
        Supplier onLongClick = this.onLongClick;
        if(onLongClick != null) {
            longClickHash = onLongClick.hashCode();
        }

        return combined + longClickHash;
    }

    @Override
    public final String toString() {
        // Produces CustomItem(setting=..., title=..., ..., onLongClick=...), showing each callback
        // through its own toString.
        StringBuilder builder = new StringBuilder("CustomItem(setting=");
        SettingItem setting = this.setting;
        builder = builder.append(setting);
        builder = builder.append(", title=");
        String title = this.title;
        builder = builder.append(title);
        builder = builder.append(", description=");
        String description = this.description;
        builder = builder.append(description);
        builder = builder.append(", icon=");
        builder = builder.append(this.icon);
        builder = builder.append(", clickable=");
        boolean clickable = this.clickable;
        builder = builder.append(clickable);
        builder = builder.append(", getCurrentValue=");
        Supplier getCurrentValue = this.getCurrentValue;
        builder = builder.append(getCurrentValue);
        builder = builder.append(", onValueChanged=");
        Transform onValueChanged = this.onValueChanged;
        builder = builder.append(onValueChanged);
        builder = builder.append(", onLongClick=");
        Supplier onLongClick = this.onLongClick;
        builder = builder.append(onLongClick);
        builder = builder.append(')');
        return builder.toString();
    }
}
