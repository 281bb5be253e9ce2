package unnamed;

import kotlin.Unit;

/**
 * The bottom menu's action for keeping its list clear of the window insets when the menu was
 * shown without inset handling (kind 11) or is not shown yet (kind 12): there is nothing to do.
 */
public final class SimpleAction implements ActionSupplier {
    public final byte kind;

    public SimpleAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Unit.INSTANCE;
    }
}
