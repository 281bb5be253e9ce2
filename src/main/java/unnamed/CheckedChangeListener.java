package unnamed;

import android.widget.CompoundButton;

import com.quarerix.summit.util.BottomMenuAdapter;

/**
 * Kind 0: the switch of a bottom menu row was flipped; the row's item, with the switch's new
 * state, goes to the adapter's onItemClickListener.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BottomMenuAdapter adapter;
    public final MenuSwitchItemData item;

    public CheckedChangeListener(int kind, BottomMenuAdapter adapter, MenuSwitchItemData item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind != 0) {
            Errors.noWhenBranchMatched();
            return;
        }
        Transform listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.apply2(new MenuSwitchItemData(item.id, item.title, item.icon, isChecked));
        }
    }
}
