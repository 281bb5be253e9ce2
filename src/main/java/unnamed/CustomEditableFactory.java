/*
 * Editable factory that builds a WatcherSpannableBuilder when sEditableClass is set and otherwise
 * falls back to the platform default.
 */
package unnamed;

import android.text.Editable;

public final class CustomEditableFactory extends Editable.Factory {

    public static volatile CustomEditableFactory sInstance;
    public static final Object LOCK = new Object();

    public static Class sEditableClass = null;

    @Override
    public final Editable newEditable(CharSequence source) {
        // The static is read once into a local, so the null check and the constructor both see the
        // same class.
        Class editableClass = sEditableClass;
        if (editableClass != null) {
            return new WatcherSpannableBuilder(editableClass, source);
        } else {
            return super.newEditable(source);
        }
    }
}
