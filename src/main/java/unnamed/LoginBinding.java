/*
 * Holds the views of the login form built from R.layout.login. These are an instance field with a
 * picker button, the username, password and two-factor fields, an error text, a progress bar, and
 * the login and sign-up buttons. inflate creates the layout and passes its root to bind. bind
 * looks each view up by id through RequiredViews.require and hands them to the constructor in the
 * order of its parameters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class LoginBinding implements ViewBinding {
    public final ScrollView root;
    public final EditText instanceInput;
    public final Button pickInstanceButton;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final EditText twoFactorInput;
    public final TextView errorText;
    public final ProgressBar progressBar;
    public final Button loginButton;
    public final Button signUpButton;

    public LoginBinding(ScrollView root, EditText instanceInput, Button pickInstanceButton, EditText usernameInput, EditText passwordInput, EditText twoFactorInput, TextView errorText, ProgressBar progressBar, Button loginButton, Button signUpButton) {
        this.root = root;
        this.instanceInput = instanceInput;
        this.pickInstanceButton = pickInstanceButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.twoFactorInput = twoFactorInput;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from parent without being
        // attached. It is added by hand below only when attachToParent is set, so a null parent
        // with attachToParent true fails at addView.
        View view = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoginBinding bind(View view) {
        // bind can also wrap a view inflated elsewhere, as long as its root is a ScrollView.
        return new LoginBinding((ScrollView) view,
                RequiredViews.require(view, R.id.instance_input),
                RequiredViews.require(view, R.id.pick_instance_button),
                RequiredViews.require(view, R.id.username_input),
                RequiredViews.require(view, R.id.password_input),
                RequiredViews.require(view, R.id.two_factor_input),
                RequiredViews.require(view, R.id.error_text),
                RequiredViews.require(view, R.id.progress_bar),
                RequiredViews.require(view, R.id.login_button),
                RequiredViews.require(view, R.id.sign_up_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
