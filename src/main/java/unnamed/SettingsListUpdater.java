/*
 * Callback that replaces one entry in the settings view model's item list. invoke ignores its
 * first argument, copies the current list, writes the Integer second argument at the fixed index,
 * and publishes the copy back to the holder.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.settings.navigation.SettingsNavigationFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SettingsListUpdater implements Function2 {
    public final SettingsNavigationFragment fragment;
    public final int index;

    public SettingsListUpdater(final SettingsNavigationFragment fragment, final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        Integer value = (Integer)p1;
        VersionCounter itemValues = ((SettingsNavigationViewModel)this.fragment.viewModelDelegate.getValue()).itemValues;
        List currentItems = (List)itemValues.getValue();
        // While the holder has no list yet, the update is dropped.
        if (currentItems != null) {
            // Copying means the holder receives a new list object instead of the old one modified
            // in place.
            List newItems = new ArrayList<>(currentItems);
            // set throws IndexOutOfBoundsException when index is outside the current list size.
            newItems.set(this.index, value);
            itemValues.setValue(newItems);
        }

        return Unit.INSTANCE;
    }
}
