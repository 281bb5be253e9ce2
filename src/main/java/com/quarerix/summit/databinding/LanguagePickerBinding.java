/*
 * Binds language_picker, a LinearLayout holding the languages group, to a typed object. inflate
 * inflates it and passes the root to bind, which fetches the group through RequiredViews.require
 * and casts the root.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

import unnamed.RequiredViews;

/** View binding of R.layout.language_picker. */
public final class LanguagePickerBinding implements ViewBinding {
    public final LinearLayout root;
    /** Holds one radio button per language. */
    public final RadioGroup languages;

    public LanguagePickerBinding(LinearLayout root, RadioGroup languages) {
        this.root = root;
        this.languages = languages;
    }

    /**
     * The inflater gets the parent with attachToRoot false for layout params only, and the view is
     * added by hand when attachToParent is true.
     */
    public static LanguagePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.language_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Constructor arguments are evaluated left to right, so the root cast runs before the group is
     * fetched, and a wrong root type fails first with ClassCastException.
     */
    public static LanguagePickerBinding bind(View view) {
        return new LanguagePickerBinding((LinearLayout) view, RequiredViews.require(view, R.id.languages));
    }

    /**
     * Declared as View, so callers that want the LinearLayout type use the root field.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
