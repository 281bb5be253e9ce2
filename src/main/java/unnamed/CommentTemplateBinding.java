/*
 * Holds the views of the comment_template layout so callers reach them as typed fields instead of
 * looking them up by id. inflate builds the view tree, attaches it when asked, then resolves each
 * required child through find, which fails at once with the missing id's resource name. getRoot
 * hands back the top LinearLayout so the caller can place the tree.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.CustomTextInputEditText;

/** View binding of R.layout.comment_template. */
public final class CommentTemplateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextInputEditText nameEditText;
    public final TextInputLayout contentInputLayout;
    public final CustomTextInputEditText contentEditText;
    public final LinearLayout buttonGroup;
    public final HorizontalScrollView textFormatToolbar;

    public CommentTemplateBinding(LinearLayout rootView, MaterialToolbar toolbar, TextInputEditText nameEditText, TextInputLayout contentInputLayout, CustomTextInputEditText contentEditText, LinearLayout buttonGroup, HorizontalScrollView textFormatToolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameEditText = nameEditText;
        this.contentInputLayout = contentInputLayout;
        this.contentEditText = contentEditText;
        this.buttonGroup = buttonGroup;
        this.textFormatToolbar = textFormatToolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated detached, with parent only lending its layout parameters, and
     * it is added by hand afterwards. attachToParent true with a null parent fails at addView. The
     * root is cast to LinearLayout, so a layout whose root is another type throws
     * ClassCastException.
     */
    public static CommentTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The find calls run left to right, so when several views are missing, the exception names
        // the first one in this argument order.
        return new CommentTemplateBinding((LinearLayout) root, find(root, R.id.toolbar), find(root, R.id.name_edit_text), find(root, R.id.content_input_layout), find(root, R.id.content_edit_text), find(root, R.id.button_group), find(root, R.id.text_format_toolbar));
    }

    /**
     * V is inferred from the constructor parameter the result feeds, so a view of another class
     * under that id fails with ClassCastException in inflate.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
