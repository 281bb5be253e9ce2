/*
 * Sets the drafts dialog's view-model filter to Drafts or Templates when a toggle in the group
 * becomes checked. It reads the group's checked id instead of the buttonId argument.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;
import com.quarerix.summit.drafts.drafts.Filter;
import com.quarerix.summit.fdroid.R;

public final class DraftsFilterListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

	public final DraftsDialogBinding toggleGroup;

	public final DraftsDialogFragment fragment;

    public DraftsFilterListener(DraftsDialogBinding group, DraftsDialogFragment fragment) {
        this.toggleGroup = group;
        this.fragment = fragment;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int buttonId, boolean isChecked) {
        // Unchecked events are ignored, and a checked id that matches neither button leaves the
        // filter unchanged.
        if (isChecked) {
            int checkedButtonId = this.toggleGroup.group.getCheckedButtonId();
            if (checkedButtonId == R.id.drafts_button) {
                ((kotlinx.coroutines.flow.MutableStateFlow) this.fragment.getViewModel().filter).setValue(Filter.Drafts);
            } else if (checkedButtonId == R.id.templates_button) {
                ((kotlinx.coroutines.flow.MutableStateFlow) this.fragment.getViewModel().filter).setValue(Filter.Templates);
            }
        }
    }
}
