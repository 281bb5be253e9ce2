/*
 * Builds and shows the add-or-edit comment template dialog. The caller's flag bits decide whether
 * the template id and prefill are dropped. The values are then packed into the fragment's argument
 * Bundle under the keys instance, templateToEdit and prefill, and the fragment is shown with a
 * fixed tag.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditCommentTemplateFragment;
import com.quarerix.summit.drafts.addOrEditTemplate.TemplateToEdit;
import com.quarerix.summit.templates.db.TemplateData;

import java.io.Serializable;

public final class CommentTemplateDialogs {

    public static void showAddOrEditCommentTemplate(androidx.fragment.app.FragmentManager supportFragmentManager, String instance, Long templateId, TemplateData.CommentTemplateData prefill, int n) {
        // Bit 4 clears the template id and bit 8 clears the prefill, so n = 12 opens an empty add
        // dialog while n = 0 keeps both values.
        if ((n & 4) != 0) {
            templateId = null;
        }
        if ((n & 8) != 0) {
            prefill = null;
        }
        // Throws NullPointerException on a null instance before any fragment work happens.
        instance.getClass();
        AddOrEditCommentTemplateFragment addOrEditTemplateFragment = new AddOrEditCommentTemplateFragment();
        TemplateToEdit templateToEdit = new TemplateToEdit(templateId);
        new TemplateEditRequest(instance, templateToEdit, prefill);
        Bundle bundle = new Bundle();
        bundle.putString("instance", instance);
        // Uses Parcelable when the class implements it and falls back to Serializable. Otherwise
        // Errors.throwUnsupported is called and the dialog is not shown.
        if (Parcelable.class.isAssignableFrom(TemplateToEdit.class)) {
            bundle.putParcelable("templateToEdit", templateToEdit);
        } else {
            if (!Serializable.class.isAssignableFrom(TemplateToEdit.class)) {
                Errors.throwUnsupported(TemplateToEdit.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
                return;
            }
            bundle.putSerializable("templateToEdit", (Serializable) (Object) templateToEdit);
        }
        if (Parcelable.class.isAssignableFrom(TemplateData.CommentTemplateData.class)) {
            bundle.putParcelable("prefill", prefill);
        } else {
            if (!Serializable.class.isAssignableFrom(TemplateData.CommentTemplateData.class)) {
                Errors.throwUnsupported(TemplateData.CommentTemplateData.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
                return;
            }
            bundle.putSerializable("prefill", (Serializable) (Object) prefill);
        }
        addOrEditTemplateFragment.setArguments(bundle);
        // show commits a fragment transaction, which throws IllegalStateException after the host
        // state is saved; that exception is swallowed and the dialog is just not shown.
        try {
            addOrEditTemplateFragment.show(supportFragmentManager, "AddOrEditCommentTemplateFragment");
        }
        catch (IllegalStateException ex) {}
    }
}
