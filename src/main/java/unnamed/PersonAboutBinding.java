/*
 * Binds the person-about layout's bio and joined texts to typed fields under a ScrollView root.
 * inflate creates the view and bind wraps it, fetching both children through RequiredViews.require
 * after casting the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class PersonAboutBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView bioText;
    public final TextView joinedText;

    public PersonAboutBinding(ScrollView root, TextView bioText, TextView joinedText) {
        this.root = root;
        this.bioText = bioText;
        this.joinedText = joinedText;
    }

    /**
     * Inflates against parent for layout params and attaches only on request; parent must be
     * non-null in that case.
     */
    public static PersonAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.person_about, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Arguments are evaluated left to right, so the ScrollView cast runs before bio_text and
     * joined_text are looked up.
     */
    public static PersonAboutBinding bind(View view) {
        return new PersonAboutBinding((ScrollView) view,
                RequiredViews.require(view, R.id.bio_text),
                RequiredViews.require(view, R.id.joined_text));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
