/*
 * Declares the views a tab bar implementation exposes or receives: root, content, scroll and tab
 * containers. It also has setters for the title, header, footer, scroll view and tab items, plus
 * separate hooks for the first and last buttons.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.quarerix.summit.view.AutoHorizontalScrollView;

import java.util.ArrayList;

public interface TabBarHost {
    void addFirstButton(MaterialButton tabButton);

    ViewGroup getTabContainer();

    void setTitleView(TextView titleTextView);

    void setItems(ArrayList tabs);

    View getContentView();

    void setHeaderView(View rootView);

    View getScrollContainer();

    void setScrollView(AutoHorizontalScrollView scrollView);

    void setFooterView(View footerView);

    void addLastButton(MaterialButton tabButton);

    View getRootView();
}
