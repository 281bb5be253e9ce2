/*
 * Binds the screenshot_settings layout. inflate creates the layout and can attach it to parent,
 * then bind looks up the watermark row, its icon and its text, in that order. It wraps them with
 * the root, which must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quarerix.summit.fdroid.R;

/** View binding of screenshot_settings: the watermark row with the chosen watermark's icon and name. */
public final class ScreenshotSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout watermark;
    public final ShapeableImageView watermarkIcon;
    public final TextView watermarkText;

    public ScreenshotSettingsBinding(LinearLayout root, LinearLayout watermark, ShapeableImageView watermarkIcon,
            TextView watermarkText) {
        this.root = root;
        this.watermark = watermark;
        this.watermarkIcon = watermarkIcon;
        this.watermarkText = watermarkText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater is told not to attach, so parent only supplies the layout params. The view is
     * added here when attachToParent is true, and parent must then be non-null.
     */
    public static ScreenshotSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.screenshot_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ScreenshotSettingsBinding bind(View view) {
        // id tracks the lookup in progress, so when a lookup returns null the exception names the
        // first missing view. For example, if the row exists but the icon does not, the message
        // names watermark_icon.
        int id = R.id.watermark;
        LinearLayout watermark = ViewBindings.findChildViewById(view, id);
        if (watermark != null) {
            id = R.id.watermark_icon;
            ShapeableImageView watermarkIcon = ViewBindings.findChildViewById(view, id);
            if (watermarkIcon != null) {
                id = R.id.watermark_text;
                TextView watermarkText = ViewBindings.findChildViewById(view, id);
                if (watermarkText != null) {
                    return new ScreenshotSettingsBinding((LinearLayout) view, watermark, watermarkIcon, watermarkText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
