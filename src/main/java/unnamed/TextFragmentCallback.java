package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.quarerix.summit.settings.TextValueSettingItem;
import com.quarerix.summit.settings.dialogs.RichTextValueDialogFragment;

import kotlin.Unit;

/**
 * The tap of a text value row (SettingItems.textValueItemWithFragment): opens
 * RichTextValueDialogFragment over the activity with the setting's title and current value. With
 * richText the dialog has the formatting toolbar. The dialog hands the edited text back under
 * RichTextValueDialogFragment.REQUEST_KEY on the activity's fragment manager.
 */
public final class TextFragmentCallback implements Transform {
    public final TextValueSettingItem settingItem;
    public final ValueSupplier valueSupplier;
    public final boolean richText;
    public final FragmentActivity activity;

    public TextFragmentCallback(TextValueSettingItem settingItem, ValueSupplier valueSupplier, boolean richText, FragmentActivity activity) {
        this.settingItem = settingItem;
        this.valueSupplier = valueSupplier;
        this.richText = richText;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object p0) {
        Object value = valueSupplier.get();
        RichTextValueDialogFragment dialog = RichTextValueDialogFragment.Companion.newInstance(
                settingItem.title, settingItem.id, value != null ? value.toString() : null, richText);
        dialog.show(activity.getSupportFragmentManager(), "RichTextValueDialogFragment");
        return Unit.INSTANCE;
    }
}
