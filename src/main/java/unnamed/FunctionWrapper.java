/*
 * Adapts a Transform into a LiveData Observer whose equality and hash depend only on the wrapped
 * function, so two wrappers around equal functions count as the same observer.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;

public final class FunctionWrapper implements Observer, FunctionSource {
/**
 * Stored but read by none of onChanged, equals or hashCode.
 */
public final int kind;
public final Transform function;

    public FunctionWrapper(int kind, Transform function) {
      this.kind = kind;
      this.function = function;
    }

    @Override
    public final Function getFunction() {
      return function;
    }

    // Every kind forwards the value to the wrapped function.
    @Override
    public final void onChanged(Object obj) {
      function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
      // Can equal any Observer that is also a FunctionSource with an equal function, not only
      // another FunctionWrapper.
      if ((obj instanceof Observer) && (obj instanceof FunctionSource)) {
        return Equality.areEqual(getFunction(), ((FunctionSource)obj).getFunction());
      }
      return false;
    }

    @Override
    public final int hashCode() {
      return getFunction().hashCode();
    }
}
