/*
 * Runs one of three actions on an AddOrEditPostTemplateFragment whenever get() is called, chosen
 * by the kind fixed at construction. Kinds 0 and 1 open a new dialog fragment through the
 * fragment's child fragment manager and return the PresetRequest.INSTANCE singleton. Any other
 * kind hands control to the fragment's performAction() and returns whatever that yields. The
 * instance keeps only the fixed kind and target, so it can be called repeatedly, and each call for
 * kind 0 or 1 builds a fresh dialog.
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditPostTemplateFragment;
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment;

public final class FragmentAction implements ValueSupplier {
    public final int kind;

    /**
     * kind is not checked; every value other than 0 and 1 goes to the default branch.
     */
    public FragmentAction(AddOrEditPostTemplateFragment addOrEditPostTemplateFragment, int kind) {
        this.kind = kind;
        this.fragment = addOrEditPostTemplateFragment;
    }

    public final AddOrEditPostTemplateFragment fragment;

    @Override
    public final Object get() {
        return supply();
    }

    public final Object supply() {
        int kind = this.kind;
        PresetRequest presetRequest = PresetRequest.INSTANCE;
        AddOrEditPostTemplateFragment addOrEditPostTemplateFragment = this.fragment;
        switch (kind) {
            case 0: {
                int staticId = AddOrEditPostTemplateFragment.STATIC_ID;
                androidx.fragment.app.FragmentManager childFragmentManager = addOrEditPostTemplateFragment.getChildFragmentManager();
                DraftsDialogFragment draftsDialogFragment = new DraftsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("draftType", 1);
                draftsDialogFragment.F0(bundle);
                // An IllegalStateException while showing is swallowed, so the call still returns
                // PresetRequest.INSTANCE with no dialog; kind 1 has no such guard and lets the
                // exception propagate.
                try {
                    draftsDialogFragment.Z0(childFragmentManager, "DraftsDialogFragment");
                } catch (IllegalStateException ignored) {
                }
                return presetRequest;
            }
            case 1: {
                int staticId = AddOrEditPostTemplateFragment.STATIC_ID;
                androidx.fragment.app.FragmentManager childFragmentManager = addOrEditPostTemplateFragment.getChildFragmentManager();
                EditTextToolbarSettingsDialogFragment editTextToolbarSettingsDialogFragment = new EditTextToolbarSettingsDialogFragment();
                editTextToolbarSettingsDialogFragment.Z0(childFragmentManager, "EditTextToolbarSettingsDialogFragment");
                return presetRequest;
            }
            default: {
                int staticId = AddOrEditPostTemplateFragment.STATIC_ID;
                return addOrEditPostTemplateFragment.performAction();
            }
        }
    }
}
