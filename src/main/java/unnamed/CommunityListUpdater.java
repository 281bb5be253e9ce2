/*
 * Collects each list a flow emits, sorts it with a PaneComparator bound to the communities pane,
 * stores the result as the pane's items and refreshes the pane.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.main.communitiesPane.CommunitiesPaneController;

import java.util.List;

public final class CommunityListUpdater implements FlowValueCollector {
    public final CommunitiesPaneController communitiesPane;

    public CommunityListUpdater(CommunitiesPaneController pane) {
        this.communitiesPane = pane;
    }

    @Override // unnamed.FlowValueCollector
    public final Object emit(Object value, SuspendContinuation continuation) {
        List list = (List) value;
        CommunitiesPaneController pane = this.communitiesPane;
        pane.items = CollectionUtils.sortedWith(list, new PaneComparator(pane, 1));
        pane.refreshItems();
        // Returning Unit rather than the suspend marker tells the caller the emission finished at
        // once.
        return Unit.INSTANCE;
    }
}
