/*
 * Runnable for a toolbar: with kind 0 it collapses the action view of the presenter's expanded
 * item, and other kinds call the toolbar's o().
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final int kind;

    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, int i) {
        this.kind = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ToolbarMenuPresenter presenter = this.toolbar.i0;
                ToolbarMenuItem item;
                // Does nothing when there is no presenter or no expanded item.
                if (presenter != null) {
                    item = presenter.expandedItem;
                } else {
                    item = null;
                }
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            }
            default: {
                this.toolbar.o();
            }
        }
    }
}
