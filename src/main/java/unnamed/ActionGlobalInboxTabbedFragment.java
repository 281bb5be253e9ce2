/*
 * Navigation directions for the action R.id.action_global_inboxTabbedFragment. It carries a
 * caller-chosen notification id and a refresh flag that is always true; equality, hashing and the
 * text form are all derived from those two values.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarerix.summit.fdroid.R;

public final class ActionGlobalInboxTabbedFragment implements NavDirections {
  public final int notificationId;

  public ActionGlobalInboxTabbedFragment(final int notificationId$) {
    this.notificationId = notificationId$;
  }

  @Override
  public Bundle getArguments() {
    // A new Bundle is built on every call, and refresh is put as true whatever the caller did.
    final Bundle __result = new Bundle();
    __result.putInt("notificationId", this.notificationId);
    __result.putBoolean("refresh", true);
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_global_inboxTabbedFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (!(object instanceof ActionGlobalInboxTabbedFragment)) {
        return false;
    }
    ActionGlobalInboxTabbedFragment that = (ActionGlobalInboxTabbedFragment) object;
    // Only notificationId is compared, which stays consistent with hashCode because refresh never
    // varies.
    return notificationId == that.notificationId;
  }

  /**
   * Example: notificationId 5 hashes to 5 × 31 + 1231 = 1386.
   */
  @Override
  public int hashCode() {
    // 1231 is the hash of the fixed refresh flag (true)
    return notificationId * 31 + 1231;
  }

  @Override
  public String toString() {
    return "ActionGlobalInboxTabbedFragment(notificationId=" + notificationId + ", refresh=true)";
  }
}
