/*
 * Feeds a ViewPager one page per entry of the pickers list, each entry being a host whose color
 * picker and root view become the page. One selected color is shared across all pages: when any
 * picker reports a change through onColorChanged, the color is stored and forwarded to the
 * optional pageSelector sink. When a page is instantiated or selected, its picker is set to that
 * stored color. Layout is re-requested when the primary page changes and when scrolling comes to
 * rest, so the pager can re-measure for the page now showing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quarerix.summit.util.colorPicker.view.HeightableViewPager;

import java.util.List;

public final class ColorPickerPagerAdapter extends BasePagerAdapter implements PageChangeListener, ColorPickerListener {
    public final Context context;
    /**
     * Raw list; each element is cast to ColorPickerHost on use, so every entry must implement it.
     */
    public final List pickers;
    public int selectedPage;
    public int selectedColor;
    public ColorSelectionSink pageSelector;
    public final HeightableViewPager viewPager;
    /**
     * Starts at -1 so the first setPrimaryItem call always counts as a change and triggers a
     * layout.
     */
    public int lastPosition;

    public ColorPickerPagerAdapter(Context context, List pickers, HeightableViewPager viewPager) {
        super();
        this.context = context;
        this.pickers = pickers;
        this.viewPager = viewPager;
        this.lastPosition = -1;
        // Default shared color until some picker reports a change.
        this.selectedColor = Color.BLACK;
    }

    @Override
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 0 is the value ViewPager uses for the idle state, so layout is requested only once a
        // swipe has settled; further work is then posted to run after that pass.
        if (state == 0) {
            HeightableViewPager viewPager = this.viewPager;
            viewPager.requestLayout();
            viewPager.post(new IndexedRunnable(12, this));
        }
    }

    @Override
    public final void onPageSelected(int position) {
        this.selectedPage = position;
        ColorPicker colorPicker = ((ColorPickerHost) this.pickers.get(position)).getColorPicker();
        // Pushes the shared color into the newly selected picker so it shows what the other pages
        // last chose.
        colorPicker.setColor(this.selectedColor, false);
    }

    @Override
    public final void destroyItem(ViewPager container, Object obj) {
        obj.getClass();
        container.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.pickers.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return ((ColorPickerHost) this.pickers.get(position)).getColorPicker().getName();
    }

    @Override
    public final void onColorChanged(ColorPicker colorPicker, int i) {
        this.selectedColor = i;
        ColorSelectionSink colorSelectionSink = this.pageSelector;
        if (colorSelectionSink != null) {
            colorSelectionSink.setColor(i, false);
        }
    }

    @Override
    public final Object instantiateItem(ViewPager container, int position) {
        View view;
        // Out-of-range positions get an empty placeholder View instead of throwing, so the pager
        // still has an object to track.
        if (position >= 0 && position < this.pickers.size()) {
            ColorPicker colorPicker = ((ColorPickerHost) this.pickers.get(position)).getColorPicker();
            // Registering this adapter as listener routes every picker's changes into
            // onColorChanged and so into the shared color.
            colorPicker.setListener(this);
            colorPicker.setColor(this.selectedColor, false);
            view = ((ColorPickerHost) this.pickers.get(position)).getRootView2();
        } else {
            view = new View(this.context);
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each page takes its own
        // content's height.
        container.addView(view, new ViewGroup.LayoutParams(-1, -2));
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        view.getClass();
        obj.getClass();
        // Pages are keyed by the view itself, matching what instantiateItem returns.
        return view == obj;
    }

    @Override
    public final void setPrimaryItem(ViewPager container, int position, Object obj) {
        obj.getClass();
        // Layout is requested only when the primary position actually changes, not on every
        // repeated call for the same page.
        if (position != this.lastPosition) {
            this.lastPosition = position;
            container.requestLayout();
        }
    }
}
