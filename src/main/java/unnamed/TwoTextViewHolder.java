/*
 * View binding holding a title and a subtitle text view, both fixed at construction; getRoot
 * returns the title view, never the subtitle.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

public final class TwoTextViewHolder implements ViewBinding {
    public final TextView subtitleView;
    public final TextView titleView;

    public TwoTextViewHolder(TextView textView, TextView textView2) {
        this.titleView = textView;
        this.subtitleView = textView2;
    }
    @Override
    public final View getRoot() {
        return this.titleView;
    }
}
