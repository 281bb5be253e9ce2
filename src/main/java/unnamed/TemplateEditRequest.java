/*
 * Reads a fragment's navigation arguments from a Bundle. instance and templateToEdit are required,
 * and fromBundle throws an IllegalArgumentException naming whichever one is absent. prefill may be
 * missing and is then null.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.navigation.NavArgs;

import com.quarerix.summit.drafts.addOrEditTemplate.TemplateToEdit;
import com.quarerix.summit.templates.db.TemplateData;

/**
 * Arguments of AddOrEditCommentTemplateFragment: the instance, the template to edit (its entryId
 * is null for a new one) and what a new one starts with.
 */
public final class TemplateEditRequest implements NavArgs {
    public final String instance;
    public final TemplateToEdit templateToEdit;
    public final TemplateData.CommentTemplateData prefill;

    public TemplateEditRequest(String instance, TemplateToEdit templateToEdit, TemplateData.CommentTemplateData prefill) {
        // Calling getClass on each required argument throws a NullPointerException right away when
        // it is null, before any field is set. prefill gets no such check.
        instance.getClass();
        templateToEdit.getClass();
        this.instance = instance;
        this.templateToEdit = templateToEdit;
        this.prefill = prefill;
    }

    public static TemplateEditRequest fromBundle(Bundle bundle) {
        // The class loader is set before any Parcelable is read, so their classes can be found
        // when the bundle is unparcelled.
        bundle.setClassLoader(TemplateEditRequest.class.getClassLoader());
        String instance = bundle.getString("instance");
        if (instance == null) {
            throw new IllegalArgumentException("Required argument \"instance\" is missing and does not have an android:defaultValue");
        }
        // Returns null when the key is absent, and the check below turns that into the
        // missing-argument error.
        TemplateToEdit templateToEdit = BundleCompat.getParcelable(bundle, "templateToEdit", TemplateToEdit.class);
        if (templateToEdit == null) {
            throw new IllegalArgumentException("Required argument \"templateToEdit\" is missing and does not have an android:defaultValue");
        }
        return new TemplateEditRequest(instance, templateToEdit,
                BundleCompat.getParcelable(bundle, "prefill", TemplateData.CommentTemplateData.class));
    }
}
