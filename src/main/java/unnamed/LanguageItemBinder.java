/*
 * Binds rows of a LocalesAdapter list. Kind 0 rows show one locale's language name, every other
 * kind shows the system-language choice, and each row's click listener receives the adapter so a
 * tap can act on it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.locale.LocalesAdapter;

public final class LanguageItemBinder implements Function3 {
    public final LocalesAdapter locale;
    public final byte kind;

    public LanguageItemBinder(LocalesAdapter locale_, byte kind) {

        this.kind = kind;
        locale = locale_;
    }

    @Override
    public final Object invoke(Object o, Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        LocalesAdapter local = this.locale;
        // Kind 0 expects o to be a LocaleItem, and any other kind expects a TrailingItem. A
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                LocaleItem item = (LocaleItem) o;
                LocaleItemBinding binding = (LocaleItemBinding) p1;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p2;

                binding.title.setText(item.locale.getDisplayLanguage());
                binding.root.setOnClickListener(new LocaleClickListener(local, item, (byte) 12));
                // Both branches return Unit.INSTANCE, so the return value carries no binding
                // data.
                return unit;
            }
            default: {
                TrailingItem item = (TrailingItem) o;
                LocaleItemBinding binding = (LocaleItemBinding) p1;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p2;

                binding.title.setText(R.string.use_system_language);
                binding.root.setOnClickListener(new SystemLanguageClickListener(local, (byte) 2));
                return unit;
            }
        }
    }

}
