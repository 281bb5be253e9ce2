/*
 * End-icon behaviour that shows or hides a field's text by swapping its transformation method. The
 * attached EditText is kept in editText, and attaching or any update refreshes the icon state.
 * setUp masks the field only for four specific input types, and tearDown masks it whenever a field
 * is attached.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarerix.summit.fdroid.R;

public final class PasswordToggleDelegate extends EndIconBehavior {
    public EditText editText;
    public int iconRes = R.drawable.design_password_eye;
    public final DispatchingClickListener clickListener = new DispatchingClickListener(14, this);

    /**
     * A zero resource id keeps the default eye drawable.
     */
    public PasswordToggleDelegate(EndIconLayout endIconLayout, int i) {
        super(endIconLayout);
        if (i != 0) {
            this.iconRes = i;
        }
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        refreshIconState();
    }

    @Override
    public final void onUpdate() {
        refreshIconState();
    }

    @Override
    public final boolean isIconCheckable() {
        return true;
    }

    /**
     * Checked means the text is shown: true when no field is attached or its transformation is not
     * a password mask.
     */
    @Override
    public final boolean isIconChecked() {
        TextView textView = this.editText;
        return !(textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public final void setUp() {
        TextView textView = this.editText;
        // Fields with any other input type are left as they are on setUp.
        if (textView != null && (textView.getInputType() == 16 || textView.getInputType() == 128 || textView.getInputType() == 144 || textView.getInputType() == 224)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final int getIconDrawableResId() {
        return this.iconRes;
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final void tearDown() {
        TextView textView = this.editText;
        if (textView != null) {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
