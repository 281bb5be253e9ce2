package unnamed;

import android.view.View;

import androidx.core.os.LocaleListCompat;

import com.quarerix.summit.settings.locale.LocalePickerBottomSheetFragment;
import com.quarerix.summit.settings.locale.LocalesAdapter;

/**
 * The language picker's listener. Built for the picker, it is the adapter's listener and takes the
 * languages picked; built for a language row (kind 12), it passes that row's language to the
 * adapter's listener when tapped.
 */
public final class LocaleClickListener implements View.OnClickListener {
    public final LocalePickerBottomSheetFragment picker;
    public final LocalesAdapter adapter;
    public final LocaleItem item;
    public final byte kind;

    public LocaleClickListener(LocalePickerBottomSheetFragment picker) {
        this.picker = picker;
        this.adapter = null;
        this.item = null;
        this.kind = 0;
    }

    public LocaleClickListener(LocalesAdapter adapter, LocaleItem item, byte kind) {
        this.picker = null;
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    /** The user picked locales; an empty list follows the system's language. */
    public final void onLocalesPicked(LocaleListCompat locales) {
        this.picker.choose(locales);
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onLocalesPicked(LocaleListCompat.create(this.item.locale));
    }
}
