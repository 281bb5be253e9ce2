/*
 * Tracks a lifecycle state together with an observer b. a first lowers the stored state to the
 * event's target state when that target is lower. It then forwards the event to b and finally
 * stores the target state.
 */
package unnamed;


import androidx.lifecycle.Lifecycle;

public final class ga3 {
    public Lifecycle.State a;
    public ca3 b;

    public final void a(ea3 owner, Lifecycle.Event event) {
        Lifecycle.State targetState = event.getTargetState();
        Lifecycle.State currentState = this.a;
        if (targetState != null && targetState.compareTo(currentState) < 0) {
            currentState = targetState;
        }
        this.a = currentState;
        this.b.e(owner, event);
        // The target state is stored after dispatch even when it is null or higher than the
        // previous state.
        this.a = targetState;
    }
}
