/*
 * Click listener that records a tab click on the fragment's view model, then forwards the click to
 * one of three tab views in the binding, chosen by the fixed index.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.lemmy.search.SearchTabbedFragment;

public final class SearchTabClickListener implements View.OnClickListener {
    public final int index;
    public final SearchTabbedFragment fragment;
    public final SearchTabsBinding binding;

    public SearchTabClickListener(SearchTabbedFragment fragment, SearchTabsBinding searchTabsBinding, int n) {
        this.index = n;
        this.fragment = fragment;
        this.binding = searchTabsBinding;
    }

    @Override
    public final void onClick(View view) {
        SearchTabbedFragment fragment;
        switch (this.index) {
            // Any index other than 0 and 1 clicks the second tab, index 1 clicks the third, and
            // index 0 falls out of the switch to click the first.
            default: {
                fragment = this.fragment;
                // The flag is set before performClick, so it is already true when the tab's own
                // click handling runs.
                fragment.getViewModel().tabClicked.setValue(true);
                this.binding.secondTab.performClick();
                return;
            }
            case 1: {
                fragment = this.fragment;
                fragment.getViewModel().tabClicked.setValue(true);
                this.binding.thirdTab.performClick();
                return;
            }
            case 0:
        }
        fragment = this.fragment;
        fragment.getViewModel().tabClicked.setValue(true);
        this.binding.firstTab.performClick();
    }
}
