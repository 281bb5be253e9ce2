/*
 * Pager callback that mirrors page scrolling and selection onto a TabLayout, holding the layout
 * only weakly so the listener does not keep it alive. Each scroll-state change moves the old state
 * into previousState, and the last two states together decide whether the tab text and the
 * indicator follow scroll offsets and selections.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener extends PageChangeCallback {
    public final WeakReference<TabLayout> layoutRef;
    public byte currentState;
    public byte previousState;
    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        layoutRef = new WeakReference<>(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        previousState = currentState;
        currentState = (byte) state;
        final TabLayout tabLayout = layoutRef.get();
        if (tabLayout != null) {
            tabLayout.s0 = currentState;
        }
    }

    @Override
    public final void onPageScrolled(
            final int position,
            final float positionOffset,
            final int positionOffsetPixels
    ) {
        final TabLayout tabLayout = layoutRef.get();

        if (tabLayout != null) {
            // Text updates are skipped only while the state is 2 and the previous state was not 1.
            // The indicator is held only for a 2 that came straight from 0. For example, previous
            // 1 with current 2 updates both.
            boolean updateText =
                    currentState != 2 || previousState == 1;
            boolean updateIndicator =
                    !(currentState == 2 && previousState == 0);
            tabLayout.l(position, positionOffset, updateText, updateIndicator, false);
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        final TabLayout tabLayout = layoutRef.get();

        if (tabLayout != null
                && tabLayout.getSelectedTabPosition() != position
                && position < tabLayout.getTabCount()) {
            // Selection is skipped when the tab is already selected or when the position is past
            // the last tab. The indicator moves only in state 0, or in state 2 reached directly
            // from 0.
            boolean updateIndicator =
                    currentState == 0
                            || (currentState == 2 && previousState == 0);
            tabLayout.j(tabLayout.f(position), updateIndicator);
        }
    }
}
