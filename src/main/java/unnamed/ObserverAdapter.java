package unnamed;

import androidx.lifecycle.Observer;

/**
 * An Observer that hands each value to its function (R8 merged the app's observer lambdas into one
 * class; kind tells the call sites apart).
 */
public final class ObserverAdapter implements Observer {
    public final int kind;
    public final Transform function;

    public ObserverAdapter(int kind, Transform function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.apply2(value);
    }
}
