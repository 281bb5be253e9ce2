/*
 * Adapts an Invokable into a ValueObserver. accept hands each value to the Invokable and ignores
 * the value it returns. Every method switches on the kind byte, but all branches do the same
 * thing, so instances behave identically whatever their kind. Equality and hashing both go through
 * getFunctionDelegate, so two instances count as the same observer when they wrap the same
 * function.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;

/** Observer that forwards each value to its wrapped function. */
public final class TypedDelegate implements ValueObserver, FunctionDelegateHolder {
    /**
     * Switched on in every method but never changes the outcome. Any byte, including values above
     * 28 or negative ones, reaches a default branch with the same behavior.
     */
    public final byte kind;
    /**
     * The wrapped function, returned as is by getFunctionDelegate. Because that method's return
     * type is kotlin.Function, an Invokable must also be one for the code to compile.
     */
    public final Invokable delegate;

    /**
     * function is not checked for null. A null delegate makes accept and hashCode throw
     * NullPointerException.
     */
    public TypedDelegate(Invokable function, byte b2) {
        this.kind = b2;
        this.delegate = function;
    }

    /**
     * Returns the wrapped Invokable for every kind. equals and hashCode both rely on this method,
     * so changing its result for one kind changes how that kind compares and hashes.
     */
    @Override
    public final Function getFunctionDelegate() {
        byte b2 = this.kind;
        Invokable function1 = this.delegate;
        // Every numbered case and the default return the same reference, so there is no per-kind
        // result to preserve when adding a kind.
        switch (b2) {
            case 0:
                return function1;
            case 1:
                return function1;
            case 2:
                return function1;
            case 3:
                return function1;
            case 4:
                return function1;
            case 5:
                return function1;
            case 6:
                return function1;
            case 7:
                return function1;
            case 8:
                return function1;
            case 9:
                return function1;
            case 10:
                return function1;
            case 11:
                return function1;
            case 12:
                return function1;
            case 13:
                return function1;
            case 14:
                return function1;
            case 15:
                return function1;
            case 16:
                return function1;
            case 17:
                return function1;
            case 18:
                return function1;
            case 19:
                return function1;
            case 20:
                return function1;
            case 21:
                return function1;
            case 22:
                return function1;
            case 23:
                return function1;
            case 24:
                return function1;
            case 25:
                return function1;
            case 26:
                return function1;
            case 27:
                return function1;
            case 28:
                return function1;
            default:
                return function1;
        }
    }

    /**
     * Calls the delegate once per value and drops its result. Exceptions thrown by the delegate
     * propagate to the caller of accept.
     */
    @Override
    public final void accept(Object obj) {
        byte b2 = this.kind;
        Invokable function1 = this.delegate;
        // As in getFunctionDelegate, each branch repeats the same single call.
        switch (b2) {
            case 0:
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            case 2:
                function1.invoke(obj);
                return;
            case 3:
                function1.invoke(obj);
                return;
            case 4:
                function1.invoke(obj);
                return;
            case 5:
                function1.invoke(obj);
                return;
            case 6:
                function1.invoke(obj);
                return;
            case 7:
                function1.invoke(obj);
                return;
            case 8:
                function1.invoke(obj);
                return;
            case 9:
                function1.invoke(obj);
                return;
            case 10:
                function1.invoke(obj);
                return;
            case 11:
                function1.invoke(obj);
                return;
            case 12:
                function1.invoke(obj);
                return;
            case 13:
                function1.invoke(obj);
                return;
            case 14:
                function1.invoke(obj);
                return;
            case 15:
                function1.invoke(obj);
                return;
            case 16:
                function1.invoke(obj);
                return;
            case 17:
                function1.invoke(obj);
                return;
            case 18:
                function1.invoke(obj);
                return;
            case 19:
                function1.invoke(obj);
                return;
            case 20:
                function1.invoke(obj);
                return;
            case 21:
                function1.invoke(obj);
                return;
            case 22:
                function1.invoke(obj);
                return;
            case 23:
                function1.invoke(obj);
                return;
            case 24:
                function1.invoke(obj);
                return;
            case 25:
                function1.invoke(obj);
                return;
            case 26:
                function1.invoke(obj);
                return;
            case 27:
                function1.invoke(obj);
                return;
            case 28:
                function1.invoke(obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }

    /**
     * The other object must be both a ValueObserver and a FunctionDelegateHolder, and its delegate
     * must equal this one under KtChecks.areEqual. kind is never compared, so a kind 0 instance
     * and a kind 5 instance wrapping the same Invokable are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // null, and objects that implement only one of the two interfaces, fail this test
                // and give false.
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    // Function delegates are compared, not classes. The other side may be a
                    // different observer type, as long as it exposes an equal function.
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 1:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 2:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 3:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 4:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 5:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 6:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 7:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 8:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 9:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 10:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 11:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 12:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 13:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 14:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 15:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 16:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 17:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 18:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 19:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 20:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 21:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 22:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 23:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 24:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 25:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 26:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 27:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            case 28:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
            // Kinds outside 0 to 28 follow the same equality rule.
            default:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateHolder)) {
                    return KtChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                return false;
        }
    }

    /**
     * Hashes only the delegate, matching equals, which also looks only at the delegate. For
     * example, instances with kinds 1 and 2 around one Invokable produce the same hash.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // The result is the delegate's own hashCode, so it stays stable for as long as
                // that object's hash does.
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            case 2:
                return getFunctionDelegate().hashCode();
            case 3:
                return getFunctionDelegate().hashCode();
            case 4:
                return getFunctionDelegate().hashCode();
            case 5:
                return getFunctionDelegate().hashCode();
            case 6:
                return getFunctionDelegate().hashCode();
            case 7:
                return getFunctionDelegate().hashCode();
            case 8:
                return getFunctionDelegate().hashCode();
            case 9:
                return getFunctionDelegate().hashCode();
            case 10:
                return getFunctionDelegate().hashCode();
            case 11:
                return getFunctionDelegate().hashCode();
            case 12:
                return getFunctionDelegate().hashCode();
            case 13:
                return getFunctionDelegate().hashCode();
            case 14:
                return getFunctionDelegate().hashCode();
            case 15:
                return getFunctionDelegate().hashCode();
            case 16:
                return getFunctionDelegate().hashCode();
            case 17:
                return getFunctionDelegate().hashCode();
            case 18:
                return getFunctionDelegate().hashCode();
            case 19:
                return getFunctionDelegate().hashCode();
            case 20:
                return getFunctionDelegate().hashCode();
            case 21:
                return getFunctionDelegate().hashCode();
            case 22:
                return getFunctionDelegate().hashCode();
            case 23:
                return getFunctionDelegate().hashCode();
            case 24:
                return getFunctionDelegate().hashCode();
            case 25:
                return getFunctionDelegate().hashCode();
            case 26:
                return getFunctionDelegate().hashCode();
            case 27:
                return getFunctionDelegate().hashCode();
            case 28:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
