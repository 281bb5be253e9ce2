/*
 * Routes sign-up text edits into SignUpViewModel, with kind choosing the target. Kind 0 sets
 * textInput. Kind 1 sets the captcha answer of a CaptchaForm scene. Any other kind sets the answer
 * of an AnswerForm scene and the matching form data. Only onTextChanged acts; the before and after
 * callbacks and the private helpers do nothing. Null text is treated as an empty string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarerix.summit.signUp.SignUpFormData;
import com.quarerix.summit.signUp.SignUpFragment;
import com.quarerix.summit.signUp.SignUpModel;
import com.quarerix.summit.signUp.SignUpScene;
import com.quarerix.summit.signUp.SignUpViewModel;

public final class SignUpTextWatcher implements TextWatcher {
    /**
     * Set once in the constructor; every callback reads it, but only onTextChanged branches on it.
     */
    public final int kind;
    public final SignUpFragment fragment;

    public SignUpTextWatcher(SignUpFragment actual, int kind) {
        this.kind = kind;
        this.fragment = actual;
    }

    private final void afterTextChangedNoOp0(Editable editable) {}

    private final void afterTextChangedNoOp1(Editable editable) {}

    private final void afterTextChangedNoOp2(Editable editable) {}

    private final void beforeTextChangedNoOp0(int start, int count, int after, CharSequence charSequence) {}

    private final void beforeTextChangedNoOp1(int start, int count, int after, CharSequence charSequence) {}

    private final void beforeTextChangedNoOp2(int start, int count, int after, CharSequence charSequence) {}

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int currentKind = kind;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int currentKind = kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentKind = kind;
        SignUpFragment signUpFragment = fragment;
        switch (kind) {
            case 0:
                // Replaces the value on every change, with no scene check.
                signUpFragment.getViewModel().textInput.setValue((charSequence != null ? charSequence : "").toString());
                break;
            case 1: {
                SignUpViewModel viewModel = signUpFragment.getViewModel();
                String string = charSequence != null ? charSequence.toString() : "";
                kotlinx.coroutines.flow.MutableStateFlow modelFlow = viewModel.model;
                SignUpScene scene = ((SignUpModel) modelFlow.getValue()).getScene();
                // If the current scene is not a CaptchaForm, the edit is dropped.
                SignUpScene.CaptchaForm captchaForm = scene instanceof SignUpScene.CaptchaForm ? (SignUpScene.CaptchaForm) scene : null;
                if (captchaForm != null) {
                    // Writes a fresh model copy instead of mutating the current value.
                    SignUpModel current = (SignUpModel) modelFlow.getValue();
                    // Only the captcha answer changes: the loading flag, UUID, image and WAV are
                    // copied, and the existing form data is reused.
                    modelFlow.setValue(current.copy(captchaForm.copy(captchaForm.isLoading(), captchaForm.getCaptchaUuid(), captchaForm.getCaptchaImage(), captchaForm.getCaptchaWav(), string), current.getFormData()));
                }
                break;
            }
            default: {
                SignUpViewModel viewModel = signUpFragment.getViewModel();
                if (charSequence == null) {
                    charSequence = "";
                }
                String string2 = charSequence.toString();
                kotlinx.coroutines.flow.MutableStateFlow modelFlow = viewModel.model;
                SignUpScene scene = ((SignUpModel) modelFlow.getValue()).getScene();
                // As in the captcha case, edits are ignored unless the current scene is an
                // AnswerForm.
                SignUpScene.AnswerForm answerForm = scene instanceof SignUpScene.AnswerForm ? (SignUpScene.AnswerForm) scene : null;
                if (answerForm != null) {
                    SignUpScene.AnswerForm updatedForm = answerForm.copy(answerForm.isLoading(), answerForm.getQuestion(), string2);
                    SignUpFormData data = ((SignUpModel) modelFlow.getValue()).getFormData();
                    // The answer goes into both the scene and the form data, as the fifth copy
                    // argument between password and captcha UUID; the other form fields are copied
                    // over.
                    SignUpFormData formData = data.copy(data.getInstance(), data.getUsername(), data.getEmail(), data.getPassword(), string2, data.getCaptchaUuid(), data.getCaptchaAnswer());
                    // Built with the SignUpModel constructor rather than copy, pairing the updated
                    // form with the updated data.
                    modelFlow.setValue(new SignUpModel(updatedForm, formData));
                }
                break;
            }
        }
    }
}
