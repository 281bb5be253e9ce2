/*
 * Runs one of two SavedStore calls chosen by code and returns Unit: code 0 calls setSaved(0,
 * true), and any other code calls clearSaved(0, true).
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.saved.SavedStore;

public final class SavedToggleTask implements ValueSupplier {
    public final int code;
    public final SavedStore savedStore;

    public SavedToggleTask(SavedStore savedStore, int i) {
        this.code = i;
        this.savedStore = savedStore;
    }

    @Override
    public final Object get() {
        // The default branch covers everything except 0, so codes such as 1 or -5 all clear.
        int i = this.code;
        Unit unit = Unit.INSTANCE;
        SavedStore savedStore = this.savedStore;
        switch (i) {
            case 0:
                savedStore.setSaved(0, true);
                return unit;
            default:
                savedStore.clearSaved(0, true);
                return unit;
        }
    }
}
