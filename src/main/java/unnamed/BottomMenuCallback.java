package unnamed;

import kotlin.Unit;

/**
 * Callbacks of one bottom menu, by kind: 0 closes the menu (back was pressed), 1 gives the sheet
 * view that the back gesture moves, 2 hands a tapped row's item to the menu's
 * onMenuItemClickListener and closes the menu.
 */
public final class BottomMenuCallback implements Supplier<Object>, Transform {
    public final BottomMenu menu;
    public final byte kind;

    public BottomMenuCallback(BottomMenu menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                menu.hide();
                return Unit.INSTANCE;
            case 1:
                return menu.sheetLayout;
            default:
                Errors.noWhenBranchMatched();
                return null;
        }
    }

    @Override
    public Object apply2(Object item) {
        Transform listener = menu.onMenuItemClickListener;
        if (listener != null) {
            listener.apply2(item);
        }
        menu.hide();
        return Unit.INSTANCE;
    }
}
