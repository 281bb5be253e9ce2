package unnamed;

import android.view.View;

import com.quarerix.summit.util.BottomMenuAdapter;

/**
 * Click listener of a bottom menu row; kind picks the row. Kind 12 (a plain row) hands the row's
 * item to the adapter's onItemClickListener; kind 13 (a row with a switch) flips the switch and
 * hands over the item with its new state.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomMenuAdapter adapter;
    public final Object item;

    public ClickListener(int kind, BottomMenuAdapter adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Transform listener = adapter.onItemClickListener;
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 12:
                listener.apply2(item);
                return;
            case 13: {
                MenuSwitchItemData value = (MenuSwitchItemData) item;
                listener.apply2(new MenuSwitchItemData(value.id, value.title, value.icon, !value.checked));
                return;
            }
            default:
                Errors.noWhenBranchMatched();
        }
    }
}
