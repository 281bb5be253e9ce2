/*
 * Handles clicks on an instance row: kind 0 toggles the instance's name in the adapter's selected
 * set, and any other kind passes the name to the adapter's onInstanceClick callback.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.lemmy.instancePicker.InstancePickerAdapter;

import java.util.AbstractCollection;

public final class InstancePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final InstancePickerAdapter picker;
    public final InstanceItem item;

    public InstancePickerClickListener(InstancePickerAdapter adapter, InstanceItem instanceItem, int i) {
        this.kind = i;
        this.picker = adapter;
        this.item = instanceItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        InstanceItem instanceItem = this.item;
        InstancePickerAdapter adapter = this.picker;
        switch (i) {
            case 0:
                String name = instanceItem.name;
                AbstractCollection selected = adapter.selectedInstances;
                // Selection is capped at 30: when 30 names are already selected, a new name is not
                // added and onLimitReached receives 30 instead. Removal works at any count.
                if (selected.contains(name)) {
                    selected.remove(name);
                } else if (selected.size() == 30) {
                    adapter.onLimitReached.apply(30);
                } else {
                    selected.add(name);
                }
                // The refresh runs after each of the three toggle outcomes, including the capped
                // one, so the adapter is refreshed even when the selection did not change.
                adapter.refreshItems(new AdapterCallback(0));
                return;
            default:
                adapter.onInstanceClick.apply(instanceItem.name);
                return;
        }
    }
}
