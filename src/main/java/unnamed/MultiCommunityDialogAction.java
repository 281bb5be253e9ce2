/*
 * Runs one of two actions on the multi-community editor fragment, chosen by kind. Kind 0 sets the
 * view model's toggleState to false. Any other kind shows an unsaved-changes dialog through the
 * fragment's alert launcher. The OnBackPressedCallback superclass is built with false (disabled).
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.quarerix.summit.alert.AlertLauncher;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityEditorDialogFragment;

public final class MultiCommunityDialogAction extends OnBackPressedCallback {
    public final byte kind;
    public final MultiCommunityEditorDialogFragment fragment;

    public MultiCommunityDialogAction(MultiCommunityEditorDialogFragment fragment, byte kind) {
        super(false);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Only 0 is a distinct case, so every nonzero kind shows the dialog, not just 1.
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().showSearch.setValue(Boolean.FALSE);
                return;
            default:
                AlertLauncher alertLauncher = this.fragment.alertLauncher;
                // The dialog offers three choices: proceed anyway (positive), cancel (negative)
                // and save and close (neutral).
                AlertBuilder builder = ListUtil.createAlertBuilder(alertLauncher);
                builder.titleRes = R.string.error_unsaved_changes;
                builder.messageRes = R.string.error_multi_community_unsaved_changes;
                builder.positiveButtonRes = R.string.proceed_anyways;
                builder.negativeButtonRes = R.string.cancel;
                builder.neutralButtonRes = R.string.save_and_close;
                // The launcher's extras are copied onto the builder, so the shown dialog carries
                // the same extras the launcher holds.
                builder.extras = alertLauncher.extras;
                // The dialog is shown on the fragment manager that the launcher's provider returns
                // at this moment, under the launcher's tag.
                builder.show((FragmentManager) alertLauncher.fragmentManagerProvider.get(), alertLauncher.tag);
                return;
        }
    }
}
