package unnamed;

import android.view.View;

import androidx.core.os.LocaleListCompat;

import com.quarerix.summit.settings.locale.LocalesAdapter;

/** The language picker's last row: tapped, the app follows the system's language again. */
public final class SystemLanguageClickListener implements View.OnClickListener {
    public final LocalesAdapter adapter;
    public final byte kind;

    public SystemLanguageClickListener(LocalesAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onLocalesPicked(LocaleListCompat.getEmptyLocaleList());
    }
}
