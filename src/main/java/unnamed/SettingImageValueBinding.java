/*
 * Binds the setting_image_value row. inflate creates it and can attach it to parent, and bind
 * looks up the description, highlight background, image view and title, in that order. When any
 * lookup returns null, the nested checks fall through to a single throw at the end, whose message
 * names the resource held in id at that point. With all four found, the root is cast to
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for setting_image_value: a settings row whose value is an image.
 */
public final class SettingImageValueBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView desc;
    public final View highlightBg;
    public final ShapeableImageView imageView;
    public final TextView title;

    public SettingImageValueBinding(ConstraintLayout root, TextView desc, View highlightBg, ShapeableImageView imageView, TextView title) {
        this.root = root;
        this.desc = desc;
        this.highlightBg = highlightBg;
        this.imageView = imageView;
        this.title = title;
    }

    /**
     * Passing false to the inflater and adding the view afterwards lets parent provide the layout
     * params without the view being attached twice. parent must be non-null when attachToParent is
     * true.
     */
    public static SettingImageValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.setting_image_value, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingImageValueBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.desc;
        TextView desc = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
        if (desc != null) {
            id = R.id.highlight_bg;
            View highlightBg = ViewBindings.findChildViewById(view, R.id.highlight_bg);
            if (highlightBg != null) {
                id = R.id.image_view;
                ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image_view);
                if (imageView != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        return new SettingImageValueBinding((ConstraintLayout) view, desc, highlightBg, imageView, title);
                    }
                }
            }
        }
        // For example, if image_view is missing, id was last set to R.id.image_view, so that name
        // is in the message and title is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
