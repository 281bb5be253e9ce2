package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.quarerix.summit.main.communitiesPane.CommunitiesPaneController;

/**
 * Collector for the communities pane: each kind stores the new value in the controller and
 * refreshes its items.
 */
public final class CommunitiesPaneAction
        implements SuspendCollector {

    public final int kind;
    public final CommunitiesPaneController pane;

    public CommunitiesPaneAction(
            CommunitiesPaneController pane,
            int kind) {
        super();
        this.kind = kind;
        this.pane = pane;
    }

    @Override
    public final Object invoke(Object k, Continuation completion) {
        // Each kind updates one controller field, and every branch ends with refreshItems() so the
        // pane shows the change.
        final int stateId = this.kind;
        final Unit activeModel = Unit.INSTANCE;
        final CommunitiesPaneController controller = this.pane;
        switch (stateId) {
            // Kind 0 ignores the emitted value k and re-reads the subscriptions instead.
            case 0 -> {
                // reload the subscriptions from the repository
                controller.subscriptions = controller.subscriptionRepository.getSubscriptions();
                controller.refreshItems();
            }
            case 1 -> {
                // For kind 1, k must be an AbstractBase or null; any other type throws
                // ClassCastException.
                controller.accountInfo = (AbstractBase) k;
                controller.refreshItems();
            }
            // Any kind other than 0 or 1 lands here and also ignores k.
            default -> {
                // reload the user communities from the manager
                controller.userCommunities = controller.userCommunitiesManager.userCommunities;
                controller.refreshItems();
            }
        }
        return activeModel;
    }
}
