/*
 * Binds post_template, the form for writing a post: a toolbar, a title input layout and field, a
 * URL field, a body field, an NSFW switch, a button group and the body's formatting toolbar.
 * inflate builds every field itself through find, so there is no bind(View) for a view inflated
 * elsewhere. Arguments are evaluated left to right, so the first missing id in that order is the
 * one reported.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.CustomTextInputEditText;

/** View binding of R.layout.post_template. */
public final class PostTemplateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextInputLayout titleInputLayout;
    public final TextInputEditText titleEditText;
    public final TextInputEditText urlEditText;
    public final CustomTextInputEditText bodyEditText;
    public final MaterialSwitch nsfwSwitch;
    public final LinearLayout buttonGroup;
    /** The formatting toolbar of the body. */
    public final HorizontalScrollView chipScrollView;

    public PostTemplateBinding(LinearLayout rootView, MaterialToolbar toolbar, TextInputLayout titleInputLayout, TextInputEditText titleEditText, TextInputEditText urlEditText, CustomTextInputEditText bodyEditText, MaterialSwitch nsfwSwitch, LinearLayout buttonGroup, HorizontalScrollView chipScrollView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleInputLayout = titleInputLayout;
        this.titleEditText = titleEditText;
        this.urlEditText = urlEditText;
        this.bodyEditText = bodyEditText;
        this.nsfwSwitch = nsfwSwitch;
        this.buttonGroup = buttonGroup;
        this.chipScrollView = chipScrollView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PostTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment happens before the lookups, so when attachToParent is true and find throws,
        // the inflated view is already in parent.
        View root = inflater.inflate(R.layout.post_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // chipScrollView is filled from R.id.text_format_toolbar, whose name differs from the
        // field's name.
        return new PostTemplateBinding((LinearLayout) root, find(root, R.id.toolbar), find(root, R.id.title_input_layout), find(root, R.id.title_edit_text), find(root, R.id.url_edit_text), find(root, R.id.body_edit_text), find(root, R.id.nsfw_switch), find(root, R.id.button_group), find(root, R.id.text_format_toolbar));
    }

    /**
     * V is inferred from where the result goes, here a constructor parameter, so a view of the
     * wrong type throws ClassCastException at that call rather than inside find.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
