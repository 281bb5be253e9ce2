package unnamed;

import android.view.View;

import com.quarerix.summit.settings.perAccount.PerAccountSettingsAdapter;

/**
 * Click listener whose kind picks what a click does with its target and payload. Kind 14 is the
 * remove button of a manage settings row: the adapter's remove callback gets the row's entry.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public IndexedClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 14:
                ((PerAccountSettingsAdapter) target).getOnRemoveClick().invoke((AccountSettingEntry) payload);
                return;
            default:
                throw new IllegalStateException("no click action of kind " + kind);
        }
    }
}
