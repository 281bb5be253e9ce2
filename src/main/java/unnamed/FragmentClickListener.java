/*
 * Dialog button handler that acts on the fragment it was built with. Kind 0 clears the events list
 * in the local tracking events view model, and any other kind passes the confirm to the sign-up
 * view model.
 */
package unnamed;

import android.content.DialogInterface;

import com.quarerix.summit.settings.localTrackingEvents.SettingsLocalTrackingEventsFragment;
import com.quarerix.summit.signUp.SignUpFragment;
import com.quarerix.summit.util.BaseFragment;

public final class FragmentClickListener
implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		var fragment = this.fragment;
		// The fragment is cast for each kind, so kind 0 with any fragment other than the
		// tracking-events one throws ClassCastException on click.
		switch (kind) {
			case 0 -> ((com.quarerix.summit.settings.localTrackingEvents.SettingsLocalTrackingEventsViewModel) ((SettingsLocalTrackingEventsFragment) fragment).viewModelLazy.getValue()).events.clear();
			default -> ((SignUpFragment) fragment).getViewModel().handleDialogConfirm();
		}
	}

	public FragmentClickListener(BaseFragment fragment, int kind) {
		super();
		this.kind = kind;
		this.fragment = fragment;
	}

	public final BaseFragment fragment;
	public final int kind;

}
