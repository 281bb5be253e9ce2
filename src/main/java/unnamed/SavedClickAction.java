/*
 * Routes a view click to a SavedFragment. The mode byte fixed at construction chooses between
 * selecting page 0 and selecting tab 0, and every call returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

import com.quarerix.summit.saved.SavedFragment;

public final class SavedClickAction implements Callback {
    public final byte mode;
    public final SavedFragment savedFragment;

    public SavedClickAction(SavedFragment savedFragment, byte b) {
        this.mode = b;
        this.savedFragment = savedFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        SavedFragment savedFragment = this.savedFragment;
        View view = (View) arg;
        switch (mode) {
            case 0:
                // getClass() is called only for its null check: a null view throws
                // NullPointerException before the fragment is touched.
                view.getClass();
                savedFragment.selectPage(0, true);
                return unit;
            // Any mode other than 0, not just 1, selects the tab.
            default:
                view.getClass();
                savedFragment.selectTab(0, true);
                return unit;
        }
    }
}
