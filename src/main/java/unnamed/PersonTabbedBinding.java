/*
 * Binds person_tabbed, a person's page: name, subtitle and count texts, a send-message button, a
 * mod-log button, a LoadingView, a TabLayout and a ViewPager2. inflate creates the layout and bind
 * gathers the eight children by id through RequiredViews.require into final fields that screens
 * read directly. The root must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

public final class PersonTabbedBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView countsText;
    public final Button sendMessageButton;
    public final Button modLogButton;
    public final LoadingView loadingView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public PersonTabbedBinding(LinearLayout root, TextView nameText, TextView subtitleText, TextView countsText, Button sendMessageButton, Button modLogButton, LoadingView loadingView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.countsText = countsText;
        this.sendMessageButton = sendMessageButton;
        this.modLogButton = modLogButton;
        this.loadingView = loadingView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static PersonTabbedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.person_tabbed, parent, false);
        // Attachment is done by hand after inflating with attachToRoot false, so the view is
        // already in parent before bind runs; parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PersonTabbedBinding bind(View view) {
        // Java evaluates these arguments left to right, so the root cast comes first and the
        // lookups then run in the listed order.
        return new PersonTabbedBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.name_text),
                RequiredViews.require(view, R.id.subtitle_text),
                RequiredViews.require(view, R.id.counts_text),
                RequiredViews.require(view, R.id.send_message_button),
                RequiredViews.require(view, R.id.mod_log_button),
                RequiredViews.require(view, R.id.loading_view),
                RequiredViews.require(view, R.id.tab_layout),
                RequiredViews.require(view, R.id.view_pager));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
