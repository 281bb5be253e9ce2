/*
 * Carries the navigation arguments of a filter list settings screen. fromBundle reads and checks
 * them from a Bundle, and equals, hashCode and toString treat instances as plain values over all
 * four fields.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class SettingsFilterListFragmentArgs implements NavArgs {
    public final int contentType;
    public final int filterType;
    public final String title;
    public final boolean supportPredictiveBack;

    public SettingsFilterListFragmentArgs(int contentType, int filterType, String title, boolean supportPredictiveBack) {
        this.contentType = contentType;
        this.filterType = filterType;
        this.title = title;
        this.supportPredictiveBack = supportPredictiveBack;
    }

    /**
     * Checks the required keys in the order contentType, filterType, title. The first missing key
     * is reported through Errors.illegalArgument and null is returned, so later keys are not
     * examined.
     */
    public static SettingsFilterListFragmentArgs fromBundle(Bundle bundle) {
        if (FieldKeys.hasArgument(bundle, SettingsFilterListFragmentArgs.class, "contentType")) {
            int i = bundle.getInt("contentType");
            if (bundle.containsKey("filterType")) {
                int i2 = bundle.getInt("filterType");
                if (bundle.containsKey("title")) {
                    String str = bundle.getString("title");
                    if (str != null) {
                        // A title key that is present but holds null is rejected separately.
                        // support_predictive_back is optional and defaults to true when the key is
                        // absent; its bundle key is written differently from the field name.
                        return new SettingsFilterListFragmentArgs(i, i2, str, bundle.containsKey("support_predictive_back") ? bundle.getBoolean("support_predictive_back") : true);
                    }
                    Errors.illegalArgument("Argument \"title\" is marked as non-null but was passed a null value.");
                    return null;
                }
                Errors.illegalArgument("Required argument \"title\" is missing and does not have an android:defaultValue");
                return null;
            }
            Errors.illegalArgument("Required argument \"filterType\" is missing and does not have an android:defaultValue");
            return null;
        }
        Errors.illegalArgument("Required argument \"contentType\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same class, not a subclass. title is compared with equals, so a
        // null title would make equals and hashCode throw; fromBundle never passes one.
        if (obj != null && getClass() == obj.getClass()) {
            SettingsFilterListFragmentArgs settingsFilterListFragmentArgs = (SettingsFilterListFragmentArgs) obj;
            return this.contentType == settingsFilterListFragmentArgs.contentType && this.filterType == settingsFilterListFragmentArgs.filterType && this.title.equals(settingsFilterListFragmentArgs.title) && this.supportPredictiveBack == settingsFilterListFragmentArgs.supportPredictiveBack;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Booleans hash as 1231 or 1237. Example: contentType 1, filterType 2, title "a" (hash 97)
        // and supportPredictiveBack true give ((1*31 + 2)*31 + 97)*31 + 1231 = 35951.
        return ((((((this.contentType * 31) + this.filterType) * 31) + this.title.hashCode()) * 31) + (this.supportPredictiveBack ? 1231 : 1237));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SettingsFilterListFragmentArgs(contentType=");
        sb.append(this.contentType);
        sb.append(", filterType=");
        sb.append(this.filterType);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", supportPredictiveBack=");
        sb.append(this.supportPredictiveBack);
        sb.append(")");
        return sb.toString();
    }
}
