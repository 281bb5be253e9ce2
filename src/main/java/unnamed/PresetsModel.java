/*
 * Immutable wrapper around a list of presets, with value equality and hash over that list and a
 * toString of the form Model(presets=...).
 */
package unnamed;

import java.util.ArrayList;

public final class PresetsModel {
    public final ArrayList presets;

    public PresetsModel(ArrayList presets) {
        this.presets = presets;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Calls equals on this object's list, so presets must be non-null.
        return (obj instanceof PresetsModel) && this.presets.equals(((PresetsModel) obj).presets);
    }

    public final int hashCode() {
        return this.presets.hashCode();
    }

    public final String toString() {
        return "Model(presets=" + this.presets + ")";
    }
}
