/*
 * Applies a Typeface to a ba0 target through one of two calls picked by a byte tag, and calls
 * l(false) on the target only when that call returns true.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceApplier {
    public final byte id;
    public final ba0 target;

    public TypefaceApplier(ba0 target, byte b) {
        this.id = b;
        this.target = target;
    }

    public final void applyTypeface(Typeface typeface) {
        // Tag 0 goes through t, every other tag through z; a false result skips l entirely.
        switch (this.id) {
            case 0: {
                ba0 helper = this.target;
                if (helper.t(typeface)) {
                    helper.l(false);
                    return;
                }
                return;
            }
            default: {
                ba0 helper = this.target;
                if (helper.z(typeface)) {
                    helper.l(false);
                    return;
                }
                return;
            }
        }
    }
}
