/*
 * Carries out one of seventeen setting callbacks of the view type settings screen, with the branch
 * fixed by index at construction and the callback's argument arriving as obj. Most branches copy
 * the view model's current config with one field replaced, pass it to updateConfig and then
 * refresh the preview. One branch resets the config after a positive dialog result, one asks for
 * that reset through a dialog, and one only refreshes. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.alert.AlertLauncher;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.postAppearance.SettingsViewTypeFragment;
import com.quarerix.summit.settings.postAppearance.SettingsViewTypeViewModel;

public final class SettingsViewTypeAction implements Transform {
    public final SettingsViewTypeFragment fragment;
    /**
     * Values 0 to 15 select their own branch; every other value runs the default branch.
     */
    public final int index;

    public SettingsViewTypeAction(SettingsViewTypeFragment settingsViewTypeFragment, int i) {
        this.index = i;
        this.fragment = settingsViewTypeFragment;
    }

    @Override
    public final Object apply2(Object obj) {
        Unit unit = Unit.INSTANCE;
        final SettingsViewTypeFragment settingsViewTypeFragment = this.fragment;
        // The index selects which setting of the view type config this callback changes.
        switch (this.index) {
            case 0: {
                AlertDialogFragment.Result result = (AlertDialogFragment.Result) obj;
                // Only a positive dialog result resets; other results change nothing but still
                // return Unit.
                if (result.isPositive()) {
                    SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                    // The whole config is swapped for the default of the post view type read from
                    // preferences, and resetEvent is emitted after the update.
                    viewModel.updateConfig(BaseStatus.defaultConfig(viewModel.preferences.getPostViewType()));
                    viewModel.resetEvent.tryEmit(unit);
                }
                return unit;
            }
            case 1: {
                // The cast throws ClassCastException if obj is not a Boolean; the same holds for
                // the Float and Boolean casts in the other branches.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // copy$default takes each field whose mask bit is set from the current config,
                // which is read at call time; the new Boolean goes in the eleventh value slot.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, false, false, booleanValue, 0, 0, false, null, null, null, null, 1046527));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 2: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // Same pattern, with the Boolean in the fourteenth value slot.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, false, false, false, 0, 0, booleanValue, null, null, null, null, 1032191));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 3: {
                // obj is unused; the preview and then the settings list are refreshed.
                settingsViewTypeFragment.refreshPreview(null);
                settingsViewTypeFragment.refreshSettings();
                return unit;
            }
            case 4: {
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // The Boolean is passed boxed into the sixteenth value slot.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, false, false, false, 0, 0, false, null, Boolean.valueOf(booleanValue), null, null, 983039));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 5: {
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // Boxed again, this time into the seventeenth value slot.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, false, false, false, 0, 0, false, null, null, Boolean.valueOf(booleanValue), null, 917503));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 6: {
                float floatValue = ((Float) obj).floatValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // Mask 1048571 is 2^20 − 1 minus 4, so only bit 2 is clear and only the third
                // value, the new float, replaces its field.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, floatValue, 0.0f, 0.0f, null, null, null, false, false, false, 0, 0, false, null, null, null, null, 1048571));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 7: {
                float floatValue = ((Float) obj).floatValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                PostInListUiConfig config = settingsViewTypeFragment.getViewModel().config;
                // The float changes two places: the fourth value slot and the first value of
                // fullContentConfig, whose ListStyle mask 6 (binary 110) keeps its second and
                // third values.
                viewModel.updateConfig(PostInListUiConfig.copy$default(config, 0.0f, 0.0f, 0.0f, floatValue, 0.0f, null, null, ListStyle.copy$default(config.fullContentConfig, floatValue, 0.0f, 0.0f, 6), false, false, false, 0, 0, false, null, null, null, null, 1048311));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 8: {
                float floatValue = ((Float) obj).floatValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // Only fullContentConfig changes here: ListStyle mask 5 (binary 101) keeps the
                // first and third values and replaces the second with the float.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, ListStyle.copy$default(settingsViewTypeFragment.getViewModel().config.fullContentConfig, 0.0f, floatValue, 0.0f, 5), false, false, false, 0, 0, false, null, null, null, null, 1048319));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 9: {
                float floatValue = ((Float) obj).floatValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // Mask 1048559 clears only bit 4 (16), so just the fifth value, the new float,
                // replaces its field.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, floatValue, null, null, null, false, false, false, 0, 0, false, null, null, null, null, 1048559));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 10: {
                ((BasicSettingItem) obj).getClass();
                AlertLauncher launcher = settingsViewTypeFragment.resetDialogLauncher;
                AlertBuilder alertBuilder = FieldKeys.newBuilder(launcher);
                // The dialog shows the reset message with an OK button from the platform resources
                // and a cancel button from the app's.
                alertBuilder.messageRes = R.string.reset_view_to_default_styles;
                alertBuilder.positiveButtonRes = android.R.string.ok;
                alertBuilder.negativeButtonRes = R.string.cancel;
                alertBuilder.setRequestKey(launcher.requestKey);
                // It is shown on the fragment manager supplied by the launcher, under the
                // launcher's tag and request key.
                alertBuilder.show((androidx.fragment.app.FragmentManager) launcher.fragmentManagerProvider.get(), launcher.tag);
                return unit;
            }
            case 11: {
                float floatValue = ((Float) obj).floatValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                PostInListUiConfig config = settingsViewTypeFragment.getViewModel().config;
                // The float goes both into the second value slot and into the third value of
                // fullContentConfig, which ListStyle mask 3 (binary 011) leaves as the only value
                // replaced.
                viewModel.updateConfig(PostInListUiConfig.copy$default(config, 0.0f, floatValue, 0.0f, 0.0f, 0.0f, null, null, ListStyle.copy$default(config.fullContentConfig, 0.0f, 0.0f, floatValue, 3), false, false, false, 0, 0, false, null, null, null, null, 1048317));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 12: {
                float floatValue = ((Float) obj).floatValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // Worked mask: 1048574 is 2^20 − 2, with every low bit set but bit 0, so only the
                // first value, the new float, replaces its field.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, floatValue, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, false, false, false, 0, 0, false, null, null, null, null, 1048574));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 13: {
                Float f = (Float) obj;
                float floatValue = f.floatValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // The float is boxed into the sixth value slot, next to the seventh slot used by
                // index 14.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, Float.valueOf(floatValue), null, null, false, false, false, 0, 0, false, null, null, null, null, 1048511));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 14: {
                Float f = (Float) obj;
                float floatValue = f.floatValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // Same as index 13, but into the seventh value slot.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, Float.valueOf(floatValue), null, false, false, false, 0, 0, false, null, null, null, null, 1048447));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            case 15: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // The Boolean takes the ninth value slot, the first of the plain Boolean slots.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, booleanValue, false, false, 0, 0, false, null, null, null, null, 1048063));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
            default: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SettingsViewTypeViewModel viewModel = settingsViewTypeFragment.getViewModel();
                // The default branch puts its Boolean in the tenth value slot.
                viewModel.updateConfig(PostInListUiConfig.copy$default(settingsViewTypeFragment.getViewModel().config, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null, false, booleanValue, false, 0, 0, false, null, null, null, null, 1047551));
                settingsViewTypeFragment.refreshPreview(null);
                return unit;
            }
        }
    }
}
