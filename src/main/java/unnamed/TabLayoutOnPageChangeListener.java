/*
 * Keeps a TabLayout in step with a paging view by forwarding scroll offsets and page selections to
 * it. Two scroll-state fields, set in onPageScrollStateChanged, decide what gets updated. The
 * TabLayout is held weakly, so each callback does nothing once it has been collected.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutOnPageChangeListener implements OnPageChangeListener {

    public final WeakReference<TabLayout> tabLayoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout == null) {
            return;
        }

        // While settling (state 2), text is updated only when the settle followed a drag (state
        // 1).
        boolean updateText = scrollState != 2 ||
                previousScrollState == 1;
        // Settling straight from idle (0 then 2) skips the indicator here, because onPageSelected
        // moves it in that case.
        boolean updateIndicator = !(scrollState == 2
                && previousScrollState == 0);
        tabLayout.l(position, positionOffset, updateText, updateIndicator, false);
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null
                && tabLayout.getSelectedTabPosition() != position
                && position < tabLayout.getTabCount()) {
            // Select the tab, only updating the indicator when idle or settling without a drag
            // (otherwise onPageScrolled will handle that).
            boolean updateIndicator = scrollState == 0
                    || (scrollState == 2
                    && previousScrollState == 0);
            tabLayout.j(tabLayout.f(position), updateIndicator);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The old state is kept so the settling cases can tell a drag from an idle start.
        previousScrollState = scrollState;
        scrollState = state;
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.s0 = this.scrollState;
        }
    }
}
