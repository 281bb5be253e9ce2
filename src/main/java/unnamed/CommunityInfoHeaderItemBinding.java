/*
 * Inflates the community_info_header_item layout and wraps its root ConstraintLayout and its two
 * TextViews, with ids button_1 and button_2, as a ViewBinding. The static inflate method is the
 * entry point: it looks up each child by id and, if either is absent, passes the resource name of
 * the missing id to Errors.fail.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarerix.summit.fdroid.R;

public final class CommunityInfoHeaderItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView button1;
    public final TextView button2;

    public CommunityInfoHeaderItemBinding(ConstraintLayout constraintLayout, TextView textView1, TextView textView2) {
        rootView = constraintLayout;
        button1 = textView1;
        button2 = textView2;
    }

    public static CommunityInfoHeaderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation uses attachToRoot false so the child lookups run first; when z is true the
        // view is added to viewGroup by hand, which needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.community_info_header_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i holds the id being looked up, so the failure message names the first view not found:
        // button_1 if that lookup fails, otherwise button_2.
        int i = R.id.button_1;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.button_1);
        if (textView != null) {
            i = R.id.button_2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.button_2);
            if (textView2 != null) {
                // The cast relies on the layout's root being a ConstraintLayout.
                return new CommunityInfoHeaderItemBinding((ConstraintLayout) inflate, textView, textView2);
            }
        }
        Errors.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        // This line runs only if Errors.fail returns normally, in which case the caller gets null.
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
