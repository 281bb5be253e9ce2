/*
 * A value key that pairs a Resources with a Theme; two keys are equal when both parts are equal.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {

    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other != null) {
            Class thisClass = this.getClass();
            Class otherClass = other.getClass();
            // Requires the exact class rather than instanceof, which for this final class gives
            // the same result.
            if (thisClass == otherClass) {
                ResourcesThemeKey key = (ResourcesThemeKey) other;
                // resources must be non-null, while theme may be null through Objects.equals.
                if (resources.equals(key.resources) && Objects.equals(theme, key.theme))
                    return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts a null theme, consistent with equals.
        return Objects.hash(resources, theme);
    }
}
