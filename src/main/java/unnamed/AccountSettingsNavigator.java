/*
 * Maps a tapped row on the per-account settings screen to a navigation action, passing the current
 * account along. apply2 reads the account from the holder when it is called, finds the fragment's
 * NavController, puts the account into a Bundle under "account", and navigates to one of three
 * destinations chosen by kind. Navigation errors are logged rather than thrown, and the call
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.perAccount.SettingsPerAccountFragment;

import java.io.Serializable;

public final class AccountSettingsNavigator
	implements Transform {

	@Override
	public Object apply2(Object t) {
		Unit unit = Unit.INSTANCE;
		var fragment = this.fragment;
		var accountHolder = this.accountHolder;
		var it = (BasicSettingItem) t;
		// Kind 0 opens the theme screen and kind 1 the content screen. Any other value, not only
		// 2, opens the manage-settings screen.
		switch (kind) {
			case 0 -> {
				// getClass() works as a null check on the clicked item, so a null item throws
				// NullPointerException before any navigation.
				it.getClass();
				// The account is read from the holder at click time, not at construction, so a
				// later change to the holder's account is picked up.
				var account = accountHolder.account;
				NavController navController = FragmentKt.findNavController(fragment);
				navController.getClass();
				try {
					Bundle bundle = new Bundle();
					// Parcelable is tried before Serializable. If Account were neither, the bundle
					// would carry no "account" key.
					if (Parcelable.class.isAssignableFrom(Account.class)) {
						bundle.putParcelable("account", (Parcelable) (Object) account);
					} else if (Serializable.class.isAssignableFrom(Account.class)) {
						bundle.putSerializable("account", (Serializable) (Object) account);
					}
					navController.navigate(R.id.action_settingPerAccountFragment_to_settingThemeFragment, bundle, null);
				} catch (Exception e) {
					Log.e("NavControllerExt", "", e);
				}
				return unit;
			}
			case 1 -> {
				it.getClass();
				var account = accountHolder.account;
				NavController navController = FragmentKt.findNavController(fragment);
				navController.getClass();
				try {
					Bundle bundle = new Bundle();
					if (Parcelable.class.isAssignableFrom(Account.class)) {
						bundle.putParcelable("account", (Parcelable) (Object) account);
					} else if (Serializable.class.isAssignableFrom(Account.class)) {
						bundle.putSerializable("account", (Serializable) (Object) account);
					}
					navController.navigate(R.id.action_settingPerAccountFragment_to_settingsContentFragment, bundle, null);
				} catch (Exception e) {
					Log.e("NavControllerExt", "", e);
				}
				return unit;
			}
			default -> {
				it.getClass();
				var account = accountHolder.account;
				NavController navController = FragmentKt.findNavController(fragment);
				navController.getClass();
				try {
					Bundle bundle = new Bundle();
					if (Parcelable.class.isAssignableFrom(Account.class)) {
						bundle.putParcelable("account", (Parcelable) (Object) account);
					} else if (Serializable.class.isAssignableFrom(Account.class)) {
						bundle.putSerializable("account", (Serializable) (Object) account);
					}
					navController.navigate(R.id.action_settingPerAccountFragment_to_manageSettingsFragment, bundle, null);
				} catch (Exception e) {
					Log.e("NavControllerExt", "", e);
				}
				return unit;
			}
		}
	}

	public AccountSettingsNavigator(
			AccountWrapper accountHolder,
			SettingsPerAccountFragment fragment,
			int kind) {
		this.kind = kind;
		this.accountHolder = accountHolder;
		this.fragment = fragment;
	}

	public final AccountWrapper accountHolder;

	public final SettingsPerAccountFragment fragment;

	/**
	 * Fixed at construction; picks the destination branch in apply2.
	 */
	public final int kind;
}
