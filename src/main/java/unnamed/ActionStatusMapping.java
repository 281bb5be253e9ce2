/*
 * Builds, once at class load, a table from ActionStatus ordinals to switch case numbers: Pending
 * gets 1, Errored 2 and Completed 3, and any other constant keeps 0.
 */
package unnamed;

import com.quarerix.summit.lemmy.actions.ActionStatus;

public abstract class ActionStatusMapping {
    // Maps each ActionStatus ordinal to its switch case index.
    public static final int[] $SwitchMap$com$quarerix$summit$lemmy$actions$ActionStatus;

    static {
        int[] mapping = new int[ActionStatus.values().length];
        // Each store has its own try, so a constant missing at run time leaves its slot at 0
        // instead of stopping class setup.
        try {
            mapping[ActionStatus.Pending.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionStatus.Errored.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionStatus.Completed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarerix$summit$lemmy$actions$ActionStatus = mapping;
    }
}
