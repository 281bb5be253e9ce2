/*
 * Binds per-account settings views for the adapter, acting as a three-argument callback whose kind
 * chooses the layout. Kind 0 fills an imported setting row from an AccountSettingEntry: the title
 * comes from its first setting item, the key is shown in lower case and the value as text, and a
 * remove button is wired to the adapter and entry. Any other kind sets the header's description
 * text. Both paths return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import android.widget.ImageView;
import android.widget.TextView;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.SettingItem;
import com.quarerix.summit.settings.perAccount.PerAccountSettingsAdapter;

import java.util.Locale;

public final class PerAccountSettingsBinder implements Function3 {

    public final int kind;
    public final PerAccountSettingsAdapter adapter;

    public PerAccountSettingsBinder(PerAccountSettingsAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object item, Object bindingObject, Object holder) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        String text;
        PerAccountSettingsAdapter adapter;
        switch(kind) {
            case 0:
                AccountSettingEntry e = (AccountSettingEntry)item;
                ImportSettingItemBinding binding = (ImportSettingItemBinding)bindingObject;
                ImageView removeButton = binding.remove;
                TextView titleView = binding.settingTitle;
                adapter = this.adapter;
                SettingItem settingItem = (SettingItem) CollectionUtils.firstOrNull(e.items);
                // Falls back to the unknown label when the entry has no items or the first item's
                // title is null.
                if (settingItem == null || (text = settingItem.getTitle()) == null) {
                    text = adapter.context.getString(R.string.unknown_special);
                }

                titleView.setText((CharSequence)text);
                TextView keyView = binding.settingKey;
                String key = e.key;
                // Lowercasing with Locale.ROOT gives the same result on every device locale, for
                // example avoiding the dotless i under a Turkish locale.
                Locale locale = Locale.ROOT;
                key = key.toLowerCase(locale);
                keyView.setText((CharSequence)key);
                String value = e.value.toString();
                binding.settingValue.setText((CharSequence)value);
                removeButton.setImageResource(R.drawable.baseline_close_24);
                // The listener captures this adapter and this entry, so each row acts on its own
                // entry.
                removeButton.setOnClickListener(new IndexedClickListener(14, adapter, e));
                return result;
            default:
                ManageSettingsHeaderBinding headerBinding = (ManageSettingsHeaderBinding)bindingObject;
                TextView descriptionView = headerBinding.description;
                adapter = this.adapter;
                text = adapter.context.getString(R.string.manage_settings_desc);
                descriptionView.setText((CharSequence)text);
                return result;
        }
    }
}
