/*
 * Keeps typed references to the sign-up form's views so screen code can reach them without lookups
 * of its own. inflate builds the layout, adds it to the parent only when asked, then hands the
 * root to bind. bind casts the root to a ScrollView and fetches every child by id through
 * RequiredViews.require. The form's instance, credentials, captcha and answer sections share one
 * error text, one progress bar and the next and back buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class SignUpBinding implements ViewBinding {
    /**
     * The scrolling container of the whole form; every other field is a view found under it by id
     * in bind.
     */
    public final ScrollView root;
    public final LinearLayout instanceSection;
    public final EditText instanceInput;
    public final LinearLayout credentialsSection;
    public final EditText usernameInput;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final LinearLayout captchaSection;
    public final ImageView captchaImage;
    public final EditText captchaAnswerInput;
    public final LinearLayout answerSection;
    public final TextView questionText;
    public final EditText answerInput;
    public final TextView errorText;
    public final ProgressBar progressBar;
    public final Button nextButton;
    public final Button backButton;

    public SignUpBinding(ScrollView root, LinearLayout instanceSection, EditText instanceInput, LinearLayout credentialsSection, EditText usernameInput, EditText emailInput, EditText passwordInput, LinearLayout captchaSection, ImageView captchaImage, EditText captchaAnswerInput, LinearLayout answerSection, TextView questionText, EditText answerInput, TextView errorText, ProgressBar progressBar, Button nextButton, Button backButton) {
        this.root = root;
        this.instanceSection = instanceSection;
        this.instanceInput = instanceInput;
        this.credentialsSection = credentialsSection;
        this.usernameInput = usernameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.captchaSection = captchaSection;
        this.captchaImage = captchaImage;
        this.captchaAnswerInput = captchaAnswerInput;
        this.answerSection = answerSection;
        this.questionText = questionText;
        this.answerInput = answerInput;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.nextButton = nextButton;
        this.backButton = backButton;
    }

    /**
     * The inflater is always told not to attach, and the view is added afterwards, so the root's
     * layout params come from parent either way. parent may be null only when attachToParent is
     * false; otherwise addView is called on null and throws a NullPointerException.
     */
    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sign_up, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root view must be a ScrollView, or the cast throws a ClassCastException. The arguments
     * run left to right, so the views are fetched in the same order as the constructor's
     * parameters, from instance_section to back_button.
     */
    public static SignUpBinding bind(View view) {
        return new SignUpBinding((ScrollView) view,
                RequiredViews.require(view, R.id.instance_section),
                RequiredViews.require(view, R.id.instance_input),
                RequiredViews.require(view, R.id.credentials_section),
                RequiredViews.require(view, R.id.username_input),
                RequiredViews.require(view, R.id.email_input),
                RequiredViews.require(view, R.id.password_input),
                RequiredViews.require(view, R.id.captcha_section),
                RequiredViews.require(view, R.id.captcha_image),
                RequiredViews.require(view, R.id.captcha_answer_input),
                RequiredViews.require(view, R.id.answer_section),
                RequiredViews.require(view, R.id.question_text),
                RequiredViews.require(view, R.id.answer_input),
                RequiredViews.require(view, R.id.error_text),
                RequiredViews.require(view, R.id.progress_bar),
                RequiredViews.require(view, R.id.next_button),
                RequiredViews.require(view, R.id.back_button));
    }

    /**
     * Hands back the same ScrollView that bind received, which callers use as the screen's
     * content.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
