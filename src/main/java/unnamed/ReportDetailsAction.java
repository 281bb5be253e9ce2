package unnamed;

import kotlin.Unit;

import com.quarerix.summit.accountUi.PreAuthDialogFragment;
import com.quarerix.summit.inbox.report.ReportDetailsFragment;

/**
 * Supplier whose get always returns Unit.INSTANCE after its action runs.
 */
public final class ReportDetailsAction implements ValueSupplier {
    public final int kind;
    public final ReportDetailsFragment fragment;

    public ReportDetailsAction(ReportDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        ReportDetailsFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Kind 0 reloads the report from the fragment's args, passing true.
                fragment.loadReport(fragment.getArgs().report, true);
                return unit;
            default:
                // Any other kind asks the user to log in.
                new PreAuthDialogFragment().show(fragment.getChildFragmentManager(), "asdf");
                return unit;
        }
    }
}
