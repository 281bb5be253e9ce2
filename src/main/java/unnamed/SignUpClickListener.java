/*
 * Click handler for sign-up screen controls, where option picks the action taken on the given
 * SignUpFragment.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.quarerix.summit.signUp.SignUpFragment;
import com.quarerix.summit.util.SummitActivity;

public final class SignUpClickListener implements View.OnClickListener {
    public final SignUpFragment fragment;
    public final int option;

    public SignUpClickListener(SignUpFragment signUpFragment, int option) {
        this.option = option;
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        SignUpFragment signUpFragment = this.fragment;
        switch (this.option) {
            case 0:
                // Options 0 to 2 make the same NavController call.
                FragmentKt.findNavController(signUpFragment).n();
                break;
            case 1:
                FragmentKt.findNavController(signUpFragment).n();
                break;
            case 2:
                FragmentKt.findNavController(signUpFragment).n();
                break;
            case 3:
                // Options 3 and 4 both advance the view model with true.
                signUpFragment.getViewModel().advance(true);
                break;
            case 4:
                signUpFragment.getViewModel().advance(true);
                break;
            default:
                // Any other option updates the activity through DensityUtils, which needs z0() to
                // return a SummitActivity or the cast throws, then advances the view model with
                // false.
                char[] charTable = DensityUtils.charTable;
                DensityUtils.updateActivity((SummitActivity) signUpFragment.z0());
                signUpFragment.getViewModel().advance(false);
                break;
        }
    }
}
