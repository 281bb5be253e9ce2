/*
 * Runnable whose kind picks one of two jobs, with fields reused per kind. Kind 0 holds an executor
 * owner in targetNames and a callback in targetViews, creates a pending result and hands a
 * follow-up task to the owner's executor. Kind 1 assigns transition names to pairs of views.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class TransitionNameSetter implements Runnable {
    public final int kind;
    public final int count;
    public final Object targetNames;
    public final List sourceViews;
    public final List sourceNames;
    public final Object targetViews;

    public TransitionNameSetter(ExecutorOwner owner, List sourceViews, List sourceNames, int count, TransitionCallback callback) {
        this.kind = 0;
        this.targetNames = owner;
        this.sourceViews = sourceViews;
        this.sourceNames = sourceNames;
        this.count = count;
        this.targetViews = callback;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                // The result is built from a callback holding this runnable, then passed together
                // with this runnable to the task run on the owner's executor.
                PendingResult result = DurationUtilsKt.createFuture(new DiffCallback(this));
                ((ExecutorOwner) this.targetNames).executor.execute(new SwitchRunnable(7, this, result, false));
                return;
            default:
                // For each index below count, the source view gets its source name and the target
                // view its target name; all four lists need at least count entries, else get
                // throws IndexOutOfBoundsException.
                while (i < this.count) {
                    View view = (View) ((ArrayList) this.sourceViews).get(i);
                    String name = (String) ((ArrayList) this.sourceNames).get(i);
                    WeakHashMap weakHashMap = ViewUtils.viewMap;
                    view.setTransitionName(name);
                    ((View) ((ArrayList) this.targetViews).get(i)).setTransitionName((String) ((ArrayList) this.targetNames).get(i));
                    i++;
                }
                return;
        }
    }

    public TransitionNameSetter(int count, ArrayList sourceViews, ArrayList sourceNames, ArrayList targetViews, ArrayList targetNames) {
        this.kind = 1;
        this.count = count;
        this.sourceViews = sourceViews;
        this.sourceNames = sourceNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }
}
