/*
 * Click handler for the report details screen whose action is fixed at construction. Action 0
 * marks the shown report unresolved and 1 marks it resolved, both through the fragment's
 * InboxViewModel. Any other value asks the parent to close the details.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.inbox.InboxTabbedFragment;
import com.quarerix.summit.inbox.inbox.InboxViewModel;
import com.quarerix.summit.inbox.report.ReportDetailsFragment;

public final class ReportDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final ReportDetailsFragment fragment;

    public ReportDetailsClickListener(ReportDetailsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((InboxViewModel) this.fragment.inboxViewModel.getValue()).setReportResolved(this.fragment.getArgs().report, false);
                return;
            case 1:
                ((InboxViewModel) this.fragment.inboxViewModel.getValue()).setReportResolved(this.fragment.getArgs().report, true);
                return;
            default:
                // Closing happens only when the parent fragment is an InboxTabbedFragment; with
                // any other parent or none, the click does nothing.
                androidx.fragment.app.Fragment parent = this.fragment.getParentFragment();
                InboxTabbedFragment inboxTabbedFragment = parent instanceof InboxTabbedFragment ? (InboxTabbedFragment) parent : null;
                if (inboxTabbedFragment != null) {
                    inboxTabbedFragment.closeDetails();
                }
                return;
        }
    }
}
