/*
 * Wraps a two-argument callback so that it takes a String key and a Boolean value, and always
 * returns Unit.INSTANCE, discarding whatever the callback returns.
 */
package unnamed;
import kotlin.Unit;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BooleanStringInvoker implements Function2 {
  /**
   * Each kind, including values outside 0 to 2, reaches a branch with the same steps.
   */
  public final int kind;
  public final Function2 callback;

  public BooleanStringInvoker(Function2 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public Object invoke(Object arg1, Object arg2) {
    int i = this.kind;
    Unit u = Unit.INSTANCE;
    Function2 cb = this.callback;
    switch (i) {
      case 0: {
        String key = (String) arg1;
        Boolean value = (Boolean) arg2;
        // booleanValue and getClass throw NullPointerException on a null value or key, so the
        // callback is never called with nulls; an argument of the wrong type fails earlier at its
        // cast.
        value.booleanValue();
        key.getClass();
        cb.invoke(key, value);
        return u;
      }
      case 1: {
        String key = (String) arg1;
        Boolean value = (Boolean) arg2;
        value.booleanValue();
        key.getClass();
        cb.invoke(key, value);
        return u;
      }
      case 2: {
        String key = (String) arg1;
        Boolean value = (Boolean) arg2;
        value.booleanValue();
        key.getClass();
        cb.invoke(key, value);
        return u;
      }
      default: {
        String key = (String) arg1;
        Boolean value = (Boolean) arg2;
        value.booleanValue();
        key.getClass();
        cb.invoke(key, value);
        return u;
      }
    }
  }
}
