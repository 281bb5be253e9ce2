/*
 * Base adapter for a ViewPager in which each page's object is its own View. By default,
 * destroyItem removes that view from the pager and isViewFromObject checks identity. Subclasses
 * supply the page count and create the pages.
 */
package unnamed;

import android.database.DataSetObservable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapterBase {
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public void destroyItem(ViewPager viewPager, Object obj) {
        // A null object throws NullPointerException before any view is removed.
        obj.getClass();
        viewPager.removeView((View) obj);
    }

    public abstract int getCount();

    public CharSequence getPageTitle(int i) {
        return null;
    }

    public abstract Object instantiateItem(ViewPager viewPager, int i);

    public boolean isViewFromObject(View view, Object obj) {
        view.getClass();
        obj.getClass();
        // A page matches only the exact same view instance, not an equal one.
        return view == obj;
    }

    public void setPrimaryItem(ViewPager viewPager, int i, Object obj) {
    }

    public final void notifyDataSetChanged() {
        synchronized (this) {
        }
    }
}
