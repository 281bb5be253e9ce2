/*
 * Adapts an ActionHandlers pair to the Transform interface for a single ActionItem. apply2 takes a
 * FilterHolder and, depending on mode, either returns the result of onResolve or calls onApply and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.lemmy.actions.ActionHandlers;

public final class ActionConsumer implements Transform {
    public final ActionHandlers actions;
    public final ActionItem item;
    public final int mode;

    public ActionConsumer(ActionHandlers actions, ActionItem item, int mode) {
        super();
        this.mode = mode;
        this.actions = actions;
        this.item = item;
    }

    @Override
    public final Object apply2(Object obj) {
        int i = this.mode;
        ActionItem item = this.item;
        ActionHandlers actions = this.actions;
        FilterHolder filterHolder = (FilterHolder) obj;

        // Mode 0 resolves and every other value applies. Both branches dereference the holder
        // first, so a null input fails with NullPointerException.
        switch (i) {
            case 0:
                filterHolder.getClass();
                return actions.onResolve.invoke(filterHolder, item);

            default:
                filterHolder.getClass();
                actions.onApply.accept(filterHolder, item);
                return Unit.INSTANCE;

        }
    }
}
