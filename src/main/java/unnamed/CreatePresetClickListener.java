/*
 * Handles clicks in CreatePresetFragment, with the constructor's type number choosing the action.
 * Types 0 and 1 pass PresetRequest.INSTANCE to the fragment's resultLauncher. Types 2, 5 and any
 * other number advance the view model with goNext. Type 3 shows an exit confirmation alert, and
 * type 4 opens the preset preferences dialog. One listener class serves several buttons, each
 * built with its own type.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.alert.AlertDialogLauncher;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.presets.CreatePresetFragment;
import com.quarerix.summit.presets.PresetChangePreferencesDialogFragment;

public final class CreatePresetClickListener implements View.OnClickListener {
    public final int type;
    public final CreatePresetFragment fragment;

    public CreatePresetClickListener(CreatePresetFragment createPresetFragment, int type) {
        this.type = type;
        this.fragment = createPresetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresetRequest presetRequest = PresetRequest.INSTANCE;
        CreatePresetFragment createPresetFragment = this.fragment;
        switch (this.type) {
            case 0:
                createPresetFragment.resultLauncher.a(presetRequest, null);
                break;
            case 1:
                createPresetFragment.resultLauncher.a(presetRequest, null);
                break;
            case 2:
                createPresetFragment.getViewModel().goNext();
                break;
            case 3:
                AlertDialogLauncher alertLauncher = createPresetFragment.exitAlertLauncher;
                // Builds the alert from the fragment's exitAlertLauncher, taking its positive
                // button resource, fragment manager provider and tag; only the message is set
                // here.
                AlertBuilder alertBuilder = ListUtil.createAlertBuilder(alertLauncher);
                alertBuilder.messageRes = R.string.exit_create_preset_flow;
                int positiveButtonResId = alertLauncher.positiveButtonResId;
                alertBuilder.positiveButtonRes = positiveButtonResId;
                // The provider is queried at click time, so it yields whatever fragment manager it
                // holds when the button is pressed.
                androidx.fragment.app.FragmentManager childFragmentManager = (androidx.fragment.app.FragmentManager) alertLauncher.fragmentManagerProvider.get();
                alertBuilder.show(childFragmentManager, alertLauncher.tag);
                break;
            case 4:
                int dialogId = PresetChangePreferencesDialogFragment.dialogId;
                androidx.fragment.app.FragmentManager fragmentManager = createPresetFragment.getChildFragmentManager();
                // A new dialog instance is created on each click and handed to Z0 with the child
                // fragment manager and the tag PresetChangePreferencesFragment.
                PresetChangePreferencesDialogFragment presetChangePreferencesDialogFragment = new PresetChangePreferencesDialogFragment();
                presetChangePreferencesDialogFragment.Z0(fragmentManager, "PresetChangePreferencesFragment");
                break;
            case 5:
                createPresetFragment.getViewModel().goNext();
                break;
            default:
                createPresetFragment.getViewModel().goNext();
                break;
        }
    }
}
