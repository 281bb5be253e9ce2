/*
 * Wraps a dialog fragment together with a second container object so that id lookups try the
 * container before the dialog. q1 goes to the container's q1 only when the container's r1 returns
 * true, and otherwise to the dialog fragment's T0.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogFragmentViewFinder extends DurationUtilsKt {

    public final DialogFragment dialogFragment;

    public final androidx.fragment.app.n container;

    public DialogFragmentViewFinder(DialogFragment dialogFragment, androidx.fragment.app.n container) {
        this.dialogFragment = dialogFragment;
        this.container = container;
    }

    // Looks in the wrapped container first, then in the dialog itself.
    @Override
    public final View q1(int id) {
        androidx.fragment.app.n container = this.container;
        if (container.r1()) {
            return container.q1(id);
        }
        return this.dialogFragment.T0(id);
    }

    @Override
    public final boolean r1() {
        // Reports true when either source does; U0 is not called when the container already
        // answers true.
        return this.container.r1() || this.dialogFragment.U0();
    }
}
