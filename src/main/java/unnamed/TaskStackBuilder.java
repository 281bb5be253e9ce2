/*
 * Collects intents for a synthetic back stack and launches them together. Callers add parent
 * chains with addParentStack and then call startActivities, which needs at least one intent.
 * iterator() walks the live list.
 */
package unnamed;

import androidx.core.app.NavUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Helper class for building an artificial back stack for a started activity.
 */

public final class TaskStackBuilder implements Iterable<Intent> {

  public final Context context;
  public final ArrayList<Intent> intents = new ArrayList<Intent>();

  public TaskStackBuilder(Context context) {
    this.context = context;
  }

  /**
   * Walks the chain of parent intents resolved for the target activity and inserts them
   * into this TaskStackBuilder, ahead of the intents added so far.
   */
  public final void addParentStack(ComponentName componentName) {
    final Context context = this.context;
    // insertAt is fixed before the walk, so each higher ancestor pushes earlier ones back. For A
    // with parent B with parent C, an empty list becomes [C, B], and A itself is not added.
    final int insertAt = intents.size();
    try {
      Intent pi = NavUtils.getParentActivityIntent(context, componentName);
      while (pi != null) {
        intents.add(insertAt, pi);
        pi = NavUtils.getParentActivityIntent(context, pi.getComponent());
      }
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
      throw new IllegalArgumentException(e);
    }
  }

  public final void startActivities() {

    final ArrayList<Intent> intents = this.intents;
    if (intents.isEmpty()) {
      Errors.illegalState("No intents added to TaskStackBuilder; cannot startActivities");
      return;
    }

    Intent[] intentArray = intents.toArray(new Intent[0]);
    // Only a copy of the first intent gets the flags, so the stored entry is unchanged. The flags
    // start a fresh task, clear any existing one and place it above home.
    intentArray[0] = new Intent(intentArray[0])
        .addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_CLEAR_TASK |
            Intent.FLAG_ACTIVITY_TASK_ON_HOME);

    context.startActivities(intentArray, null);

  }

    @Override
  public final Iterator<Intent> iterator() {
    return intents.iterator();
  }

}
