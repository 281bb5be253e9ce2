/*
 * Derives one of two values from a holder's current StateValue, picked by a fixed mode. Even modes
 * from 0 to 28 return the value's store. Every other mode returns the value's extras when it is a
 * LoadedState, and EmptyValue.INSTANCE otherwise. The holder is read again on every get(), so no
 * result is cached, and repeated calls follow whatever the holder holds at that moment.
 */
package unnamed;

public final class DelegatingSupplier implements ValueSupplier {

  /**
   * Even values 0 through 28 select the store; odd values, negatives and values above 28 select
   * the extras-or-empty result.
   */
  public final int mode;
  public final ValueHolder source;

  /**
   * Arguments come as source then mode, the reverse of the field order; mode is not range-checked.
   */
  public DelegatingSupplier(ValueHolder source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object get() {
    // Case labels only alternate between the two lookups, so two modes of the same parity behave
    // identically here.
    switch (this.mode) {
      case 0: {
        // The holder's value must be a StateValue or ClassCastException is thrown; a null value
        // reaches getStore and throws NullPointerException.
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 1: {
        StateValue value = (StateValue) source.getValue();
        // A null value or a StateValue that is not a LoadedState yields EmptyValue.INSTANCE rather
        // than null; a LoadedState yields its own extras.
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 2: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 3: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 4: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 5: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 6: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 7: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 8: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 9: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 10: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 11: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 12: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 13: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 14: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 15: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 16: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 17: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 18: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 19: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 20: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 21: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 22: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 23: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 24: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 25: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 26: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      case 27: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
      case 28: {
        StateValue value = (StateValue) source.getValue();
        return value.getStore();
      }
      // Mode 29 and every out-of-range mode land here, behaving like the odd modes.
      default: {
        StateValue value = (StateValue) source.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState)(Object) value : null;
        return loadedState != null ? loadedState.getExtras() : EmptyValue.INSTANCE;
      }
    }
  }
}
