/*
 * View click listener that forwards each click to the ClickTarget it was built with.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int index;
    public final ClickTarget callback;

    public ClickHandler(ClickTarget callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ClickTarget callback = this.callback;
        // Both switch branches call onClicked, so every index value produces the same single call
        // on callback.
        switch (index) {
            case 0:
                callback.onClicked();
                break;
            default:
                callback.onClicked();
                break;
        }
    }
}
