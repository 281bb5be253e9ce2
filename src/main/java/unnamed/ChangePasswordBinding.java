/*
 * Binds the change_password layout: labeled fields for the current password, the new password and
 * its repeat, a loading view, and the change and cancel buttons. inflate builds the tree and hands
 * it to bind, which resolves each view by id through RequiredViews.require and passes them all to
 * the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * All fields are final and set once, so a binding describes one inflated tree, and each inflate
 * call gives a new binding.
 */
public final class ChangePasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputLayout currentPasswordLayout;
    public final TextInputEditText currentPassword;
    public final TextInputLayout newPasswordLayout;
    public final TextInputEditText newPassword;
    public final TextInputLayout newPasswordVerifyLayout;
    public final TextInputEditText newPasswordVerify;
    public final LoadingView loadingView;
    public final Button changePasswordButton;
    public final Button cancelButton;

    public ChangePasswordBinding(LinearLayout root, TextInputLayout currentPasswordLayout, TextInputEditText currentPassword, TextInputLayout newPasswordLayout, TextInputEditText newPassword, TextInputLayout newPasswordVerifyLayout, TextInputEditText newPasswordVerify, LoadingView loadingView, Button changePasswordButton, Button cancelButton) {
        this.root = root;
        this.currentPasswordLayout = currentPasswordLayout;
        this.currentPassword = currentPassword;
        this.newPasswordLayout = newPasswordLayout;
        this.newPassword = newPassword;
        this.newPasswordVerifyLayout = newPasswordVerifyLayout;
        this.newPasswordVerify = newPasswordVerify;
        this.loadingView = loadingView;
        this.changePasswordButton = changePasswordButton;
        this.cancelButton = cancelButton;
    }

    /**
     * The inflater does not attach the view itself, so it returns the layout's root. With
     * attachToParent true, a null parent throws NullPointerException.
     */
    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.change_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChangePasswordBinding bind(View view) {
        // Java evaluates arguments left to right, so the root cast runs first, throwing
        // ClassCastException for a root that is not a LinearLayout, and then the ids are looked up
        // in constructor order. Each require result takes its type from the matching parameter.
        return new ChangePasswordBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.current_password_layout),
                RequiredViews.require(view, R.id.current_password),
                RequiredViews.require(view, R.id.new_password_layout),
                RequiredViews.require(view, R.id.new_password),
                RequiredViews.require(view, R.id.new_password_verify_layout),
                RequiredViews.require(view, R.id.new_password_verify),
                RequiredViews.require(view, R.id.loading_view),
                RequiredViews.require(view, R.id.change_password_button),
                RequiredViews.require(view, R.id.cancel_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
