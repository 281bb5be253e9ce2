package unnamed;

import android.view.View;

/**
 * Kind 4: a tap on the dimmed overlay around a bottom menu closes the menu.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final BottomMenu menu;
    public final byte kind;

    public ViewClickListener(BottomMenu menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        menu.hide();
    }
}
