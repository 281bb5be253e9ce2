/*
 * View binding for the quick action layout. inflate builds the view tree, finds the handle, icon
 * and text children, and wraps them with the card root, which getRoot returns.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.quarerix.summit.fdroid.R;

public final class QuickActionViewHolder implements ViewBinding {
    public final ImageView handleView;
    public final ImageView iconView;
    public final MaterialCardView root;
    public final TextView textView;

    public QuickActionViewHolder(MaterialCardView root, ImageView handleView, ImageView iconView, TextView textView) {
        this.root = root;
        this.handleView = handleView;
        this.iconView = iconView;
        this.textView = textView;
    }

    public static QuickActionViewHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false so the inflated root is returned rather than the
        // parent, then adds it by hand when asked; in that case viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.quick_action, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // i2 always holds the ID being looked up, so a failed lookup reports the first missing
        // child by its resource name.
        int i2 = R.id.handle;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.handle);
        if (imageView != null) {
            i2 = R.id.icon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
            if (imageView2 != null) {
                i2 = R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text);
                if (textView != null) {
                    // The layout root must be a MaterialCardView, or this cast throws
                    // ClassCastException.
                    return new QuickActionViewHolder((MaterialCardView) inflate, imageView, imageView2, textView);
                }
            }
        }
        Logger3.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        // Null is the result if fail returns normally.
        return null;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
