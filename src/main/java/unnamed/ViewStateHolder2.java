/*
 * Keeps one observable state that starts as an IgnoredBlockResult and can become pending, success
 * or error. The set methods call ObservableState.set, the emit methods call post, and every read
 * goes through requireState, which reports a null state through CompatibilityHelper.
 */
package unnamed;

public final class ViewStateHolder2 {
    public final ObservableState stateFlow = new ObservableState(new IgnoredBlockResult());

    public final void reset() {
        this.stateFlow.set(new IgnoredBlockResult());
    }

    public final Object getValueOrNull() {
        AbstractBase requireState = requireState();
        // Only a success state yields its value; any other state gives null, so a success holding
        // null looks the same as no success.
        if (requireState instanceof SuccessBlockResult) {
            return ((SuccessBlockResult) requireState).value;
        }
        return null;
    }

    public final AbstractBase requireState() {
        Object requireState = this.stateFlow.get();
        if (requireState != null) {
            return (AbstractBase) requireState;
        }
        CompatibilityHelper.throwIllegalArgument("Required value was null.");
        return null;
    }

    public final boolean hasResult() {
        AbstractBase state = requireState();
        // True for success or error, false for ignored or pending states.
        if (!(state instanceof SuccessBlockResult) && !(state instanceof ErrorBlockResult)) {
            return false;
        }
        return true;
    }

    public final void setError(Throwable th) {
        // Calling getClass throws NullPointerException for a null throwable before any state is
        // written.
        th.getClass();
        this.stateFlow.set(new ErrorBlockResult(th));
    }

    public final void setIdle() {
        this.stateFlow.set(new IgnoredBlockResult());
    }

    public final void setValue(Object value) {
        this.stateFlow.set(new SuccessBlockResult(value));
    }

    public final void emitError(Throwable th) {
        th.getClass();
        this.stateFlow.post(new ErrorBlockResult(th));
    }

    public final void emitIdle() {
        this.stateFlow.post(new IgnoredBlockResult());
    }

    public final void emitValue(Object value) {
        this.stateFlow.post(new SuccessBlockResult(value));
    }

    public static void showInfo(ViewStateHolder2 viewStateHolder, String str, int i) {
        String str2;
        // Bit 0 of the flags chooses a null message and ignores str; for example, flags 1 give
        // null and flags 0 keep str.
        if ((i & 1) != 0) {
            str2 = null;
        } else {
            str2 = str;
        }
        viewStateHolder.stateFlow.post(new PendingBlockResult(str2, 0, 0, 8));
    }

    public static void showWarning(ViewStateHolder2 viewStateHolder, String str, int i) {
        String str2;
        if ((i & 1) != 0) {
            str2 = null;
        } else {
            str2 = str;
        }
        // Unlike showInfo, which posts its state, this sets it directly.
        viewStateHolder.stateFlow.set(new PendingBlockResult(str2, 0, 0, 16));
    }
}
