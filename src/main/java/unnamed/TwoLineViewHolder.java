/*
 * View binding for two text views that uses the first one as its root view.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

public final class TwoLineViewHolder implements ViewBinding {
    public final TextView text1;

    public final TextView text2;

    public TwoLineViewHolder(TextView textView, TextView textView2) {
        this.text1 = textView;
        this.text2 = textView2;
    }

    @Override
    public final View getRoot() {
        // The root is text1; text2 is never returned here.
        return text1;
    }
}
