/*
 * Defers one of two actions on an inbox fragment until get is called. Action 0 shows a pre-auth
 * dialog through the fragment's child fragment manager, and any other value refreshes the
 * fragment. Either way, get returns Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.accountUi.PreAuthDialogFragment;
import com.quarerix.summit.inbox.inbox.InboxFragment;

public final class FragmentSupplier implements ValueSupplier {
    // Selects which action get() performs.
    public final int action;
    public final InboxFragment fragment;

    public FragmentSupplier(InboxFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        InboxFragment inboxFragment = this.fragment;
        switch (this.action) {
            case 0:
                new PreAuthDialogFragment().show(inboxFragment.getChildFragmentManager(), "asdf");
                break;
            default:
                inboxFragment.refresh();
                break;
        }
        return unit;
    }
}
