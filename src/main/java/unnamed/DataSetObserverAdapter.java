/*
 * Forwards data-set change and invalidation events to one target whose type is chosen by kind: 0 a
 * TrackingListAdapter, 1 a DropDownPopup, 2 a TabLayout, any other value a ViewPager. The target
 * is cast on every event, so it must match the kind given at construction.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class DataSetObserverAdapter extends DataSetObserver {
    public final int kind;
    public final Object target;

    public DataSetObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                TrackingListAdapter adapter = (TrackingListAdapter) this.target;
                // Marks the data valid before notifying, so listeners see the new state.
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                break;
            case 1:
                DropDownPopup dropDown = (DropDownPopup) this.target;
                // Re-shows the popup only when it is already visible, refreshing it; a hidden
                // popup stays hidden.
                if (dropDown.popup.isShowing()) {
                    dropDown.show();
                }
                break;
            case 2:
                ((TabLayout) this.target).h();
                break;
            default:
                ((ViewPager) this.target).f();
                break;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                TrackingListAdapter adapter = (TrackingListAdapter) this.target;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                break;
            case 1:
                ((DropDownPopup) this.target).dismiss();
                break;
            case 2:
                ((TabLayout) this.target).h();
                break;
            default:
                ((ViewPager) this.target).f();
                break;
        }
    }
}
