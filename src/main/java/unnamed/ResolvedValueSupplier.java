/*
 * Produces a value from a Lazy whose resolved value must be a ProviderResult, choosing one of two
 * ways by the fixed index. Even indexes from 0 to 28 return the result's l(). Odd indexes from 1
 * to 27, and every index outside 0 to 28, return the get() of a LoadedState result, or
 * EmptyValue.EMPTY for any other result. The Lazy is asked for its value on every get call, and
 * nothing is kept between calls.
 */
package unnamed;

public final class ResolvedValueSupplier implements ValueSupplier {
    /**
     * Only its parity within 0 to 28 matters: the fifteen even cases share one body, and the
     * fourteen odd cases plus default share the other.
     */
    public final int index;
    /**
     * Read through getValue on each call and cast to ProviderResult, so a value of any other type
     * throws ClassCastException.
     */
    public final Lazy lazy;

    public ResolvedValueSupplier(Lazy object, int n) {
        this.index = n;
        this.lazy = object;
    }

    @Override
    public final Object get() {
        // Cases run from 28 down to 0; case 0 has no body of its own and leaves the switch for the
        // return after it.
        switch (this.index) {
            case 28: {
                // Calls l() on whatever result it gets; a null result throws NullPointerException
                // here, unlike in the odd cases.
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 27: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                // A null result fails the instanceof test, so null and any non-LoadedState result
                // both give EmptyValue.EMPTY instead of throwing.
                LoadedState loadedState2 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState2 != null ? loadedState2.get() : EmptyValue.EMPTY;
            }
            case 26: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 25: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState3 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState3 != null ? loadedState3.get() : EmptyValue.EMPTY;
            }
            case 24: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 23: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState4 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState4 != null ? loadedState4.get() : EmptyValue.EMPTY;
            }
            case 22: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 21: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState5 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState5 != null ? loadedState5.get() : EmptyValue.EMPTY;
            }
            case 20: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 19: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState6 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState6 != null ? loadedState6.get() : EmptyValue.EMPTY;
            }
            case 18: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 17: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState7 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState7 != null ? loadedState7.get() : EmptyValue.EMPTY;
            }
            case 16: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 15: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState8 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState8 != null ? loadedState8.get() : EmptyValue.EMPTY;
            }
            case 14: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 13: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState9 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState9 != null ? loadedState9.get() : EmptyValue.EMPTY;
            }
            case 12: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 11: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState10 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState10 != null ? loadedState10.get() : EmptyValue.EMPTY;
            }
            case 10: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 9: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState11 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState11 != null ? loadedState11.get() : EmptyValue.EMPTY;
            }
            case 8: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 7: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState12 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState12 != null ? loadedState12.get() : EmptyValue.EMPTY;
            }
            case 6: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 5: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState13 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState13 != null ? loadedState13.get() : EmptyValue.EMPTY;
            }
            case 4: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            case 3: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState14 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState14 != null ? loadedState14.get() : EmptyValue.EMPTY;
            }
            case 2: {
                return ((ProviderResult) this.lazy.getValue()).l();
            }
            // Index 1 and any index outside 0 to 28, negatives included, take this LoadedState
            // branch.
            case 1:
            default: {
                Lazy lazy = this.lazy;
                ProviderResult result = (ProviderResult) lazy.getValue();
                LoadedState loadedState15 = result instanceof LoadedState ? (LoadedState) result : null;
                return loadedState15 != null ? loadedState15.get() : EmptyValue.EMPTY;
            }
            // Index 0 matches here and exits the switch, so it reaches the l() call below like the
            // other even indexes.
            case 0:
        }
        // Reached only by index 0, since every other branch returns inside the switch.
        return ((ProviderResult) this.lazy.getValue()).l();
    }
}
