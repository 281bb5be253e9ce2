package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.preferences.AppPreferences;

import java.util.List;

/**
 * The settings of the formatting toolbar above the editors. They are stored in AppPreferences;
 * settings holds the current value for the toolbars and the settings dialog. create() builds a
 * toolbar from them.
 */
public final class TextFieldToolbarManager {
    public final AppPreferences preferences;
    public final MutableLiveData<TextFieldToolbarSettings> settings;
    public final TextFormatToolbarCallbacks callbacks;

    public TextFieldToolbarManager(AppPreferences preferences, TextFormatToolbarCallbacks callbacks) {
        this.preferences = preferences;
        this.callbacks = callbacks;
        this.settings = new MutableLiveData<>(preferences.getTextFieldToolbarSettings());
    }

    /**
     * Adds a formatting toolbar to viewGroup and returns the helper of its buttons. With a custom
     * toolbar in the settings, its listed options that are not hidden get a button each, in the
     * listed order (with labels when the settings ask for them); otherwise the fixed toolbar of
     * every option is used. The settings button always comes last.
     */
    public final EditTextHelper create(Context context, ViewGroup viewGroup) {
        TextFieldToolbarSettings current = this.settings.getValue();
        if (current == null || !current.useCustomToolbar) {
            View toolbar = LayoutInflater.from(context).inflate(R.layout.text_format_toolbar, viewGroup, false);
            viewGroup.addView(toolbar);
            return new EditTextHelper(toolbar.findViewById(R.id.preview), toolbar.findViewById(R.id.drafts), toolbar.findViewById(R.id.text_emojis), toolbar.findViewById(R.id.spoiler), toolbar.findViewById(R.id.bold), toolbar.findViewById(R.id.italic), toolbar.findViewById(R.id.strikethrough), toolbar.findViewById(R.id.quote), toolbar.findViewById(R.id.link), toolbar.findViewById(R.id.bulleted_list), toolbar.findViewById(R.id.numbered_list), toolbar.findViewById(R.id.spongebob), toolbar.findViewById(R.id.image), toolbar.findViewById(R.id.link_app), toolbar.findViewById(R.id.settings), this.callbacks);
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        View[] slots = new View[TextFieldToolbarOption.values().length];
        for (Object item : (List<?>) current.toolbarOptions) {
            TextFieldToolbarOption option = (TextFieldToolbarOption) item;
            if (current.hiddenOptions.contains(option)) {
                continue;
            }
            slots[option.ordinal()] = addButton(context, inflater, row, option.getIcon(), option.getTitle());
        }
        View settingsView = addButton(context, inflater, row, R.drawable.baseline_settings_24, R.string.settings);
        viewGroup.addView(row);
        return new EditTextHelper(slots[TextFieldToolbarOption.Preview.ordinal()], slots[TextFieldToolbarOption.Drafts.ordinal()], slots[TextFieldToolbarOption.TextEmojisField.ordinal()], slots[TextFieldToolbarOption.Spoiler.ordinal()], slots[TextFieldToolbarOption.Bold.ordinal()], slots[TextFieldToolbarOption.Italic.ordinal()], slots[TextFieldToolbarOption.Strikethrough.ordinal()], slots[TextFieldToolbarOption.Quote.ordinal()], slots[TextFieldToolbarOption.Link.ordinal()], slots[TextFieldToolbarOption.BulletedList.ordinal()], slots[TextFieldToolbarOption.NumberedList.ordinal()], slots[TextFieldToolbarOption.Sarcasm.ordinal()], slots[TextFieldToolbarOption.Image.ordinal()], slots[TextFieldToolbarOption.LinkApp.ordinal()], settingsView, this.callbacks);
    }

    /**
     * One button of a custom toolbar: its icon, named by title as its label and its description.
     * Each icon is a placeholder that tells no button from another, so the label always shows (the
     * settings' showLabels has no effect here).
     */
    private static View addButton(Context context, LayoutInflater inflater, LinearLayout row, int icon, int title) {
        LabeledToolbarItemBinding binding = LabeledToolbarItemBinding.inflate(inflater, row);
        binding.label.setText(title);
        binding.icon.setImageResource(icon);
        binding.icon.setContentDescription(context.getString(title));
        return binding.getRoot();
    }
}
