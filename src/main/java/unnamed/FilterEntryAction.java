/*
 * Transform whose kind picks the operation on the FilterHolder it receives: 0 inserts the entry
 * through controller.helper and returns that result, and any other value deletes it through
 * controller.deleter and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.filterLists.FilterEntry;

public final class FilterEntryAction implements Transform {
    public final int kind;
    public final FilterEntry entry;
    public final RoomSuspendRunner controller;

    public FilterEntryAction(RoomSuspendRunner controller, FilterEntry entry, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.entry = entry;
    }

    @Override
    public final Object apply2(Object value) {
        int kind = this.kind;
        FilterEntry entry = this.entry;
        RoomSuspendRunner controller = this.controller;
        FilterHolder holder = (FilterHolder) value;
        switch (kind) {
            case 0:
                // getClass() is a null check, so a null holder throws here.
                holder.getClass();
                return controller.helper.insert(holder, entry);
            default:
                holder.getClass();
                controller.deleter.delete(holder, entry);
                return Unit.INSTANCE;
        }
    }
}
