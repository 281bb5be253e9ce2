/*
 * View binding whose root view is the TextView inflated from the inactive_actions_title layout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarerix.summit.fdroid.R;

public final class InactiveActionsTitleBinding implements ViewBinding {
    public final TextView textView;

    public InactiveActionsTitleBinding(TextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }

    /**
     * Inflates without attaching, then adds the view to parent only when attachToParent is true.
     * The root is cast to TextView, and a null result goes to NullChecks.throwNullPointer with
     * "rootView".
     */
    public static InactiveActionsTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.inactive_actions_title, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        if (view != null) {
            return new InactiveActionsTitleBinding((TextView) view);
        }
        NullChecks.throwNullPointer("rootView");
        return null;
    }
}
