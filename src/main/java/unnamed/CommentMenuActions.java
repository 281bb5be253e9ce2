/*
 * Runs one of five comment-editor actions, chosen by the type given at construction, against the
 * AddOrEditCommentFragment it holds, and returns Unit.INSTANCE from every branch. Types 0 to 2
 * build a dialog (add link, drafts, toolbar settings) on the fragment's child fragment manager.
 * Type 3 saves a draft without opening any dialog. Every other value builds a
 * PreAuthDialogFragment and passes it the fragment's t() result.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;

import com.quarerix.summit.accountUi.PreAuthDialogFragment;
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment;
import com.quarerix.summit.lemmy.comment.AddLinkDialogFragment;
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment;

public final class CommentMenuActions implements ValueSupplier {

    public final int type;
    public final AddOrEditCommentFragment fragment;

    public CommentMenuActions(AddOrEditCommentFragment addOrEditCommentFragment, int i) {
        this.type = i;
        this.fragment = addOrEditCommentFragment;
    }

    @Override
    public final Object get() {
        int action = this.type;
        Unit unit = Unit.INSTANCE;
        AddOrEditCommentFragment addOrEditCommentFragment = this.fragment;
        switch (action) {
            case 0:
                int linkStable = AddOrEditCommentFragment.STABLE;
                // The editor's current selection, as returned by TextHelper.getSelectedText,
                // becomes the link dialog's prefillText argument.
                String prefillText = TextHelper.getSelectedText(((AddOrEditCommentBinding) addOrEditCommentFragment.getBinding()).commentEditor);
                androidx.fragment.app.FragmentManager linkManager = addOrEditCommentFragment.getChildFragmentManager();
                // getClass() makes a null manager fail here with a NullPointerException before any
                // dialog is built.
                linkManager.getClass();
                AddLinkDialogFragment addLinkDialogFragment = new AddLinkDialogFragment();
                Bundle linkArgs = new Bundle();
                linkArgs.putString("prefillText", prefillText);
                addLinkDialogFragment.F0(linkArgs);
                // An IllegalStateException from Z0 is swallowed, so the action still returns
                // Unit.INSTANCE without the exception reaching the caller.
                try {
                    addLinkDialogFragment.Z0(linkManager, "AddLinkDialogFragment");
                } catch (IllegalStateException ignored) {
                }
                return unit;
            case 1:
                int draftsStable = AddOrEditCommentFragment.STABLE;
                androidx.fragment.app.FragmentManager draftsManager = addOrEditCommentFragment.getChildFragmentManager();
                draftsManager.getClass();
                DraftsDialogFragment draftsDialogFragment = new DraftsDialogFragment();
                Bundle draftsArgs = new Bundle();
                // draftType is fixed at 2 for every drafts dialog opened from this branch.
                draftsArgs.putInt("draftType", 2);
                draftsDialogFragment.F0(draftsArgs);
                try {
                    draftsDialogFragment.Z0(draftsManager, "DraftsDialogFragment");
                } catch (IllegalStateException ignored) {
                }
                return unit;
            case 2:
                int settingsStable = AddOrEditCommentFragment.STABLE;
                androidx.fragment.app.FragmentManager settingsManager = addOrEditCommentFragment.getChildFragmentManager();
                settingsManager.getClass();
                EditTextToolbarSettingsDialogFragment editTextToolbarSettingsDialogFragment = new EditTextToolbarSettingsDialogFragment();
                // This branch has no try block, so an IllegalStateException from Z0 reaches the
                // caller of get().
                editTextToolbarSettingsDialogFragment.Z0(settingsManager, "EditTextToolbarSettingsDialogFragment");
                return unit;
            case 3:
                int saveStable = AddOrEditCommentFragment.STABLE;
                // Passes true to saveDraft; this branch builds no dialog.
                addOrEditCommentFragment.saveDraft(true);
                return unit;
            default:
                int preAuthStable = AddOrEditCommentFragment.STABLE;
                PreAuthDialogFragment preAuthDialogFragment = new PreAuthDialogFragment();
                Bundle preAuthArgs = new Bundle();
                preAuthArgs.putInt("ARG_TAG", 0);
                preAuthDialogFragment.F0(preAuthArgs);
                // Unlike the other dialog branches, this one passes the fragment's t() result
                // rather than getChildFragmentManager(), and sets ARG_TAG to 0.
                preAuthDialogFragment.Z0(addOrEditCommentFragment.t(), "asdf");
                return unit;
        }
    }
}
