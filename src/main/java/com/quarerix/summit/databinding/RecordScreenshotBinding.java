/*
 * Binds the record_screenshot layout: a radio group for the recording type, a length label, a
 * length seek bar and a record button. bind looks up the children in nested order, each one only
 * after the previous one was found, and builds the binding in the innermost branch. Any miss falls
 * through to a single throw at the end.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of record_screenshot: the recording's type, its length, and the record button. */
public final class RecordScreenshotBinding implements ViewBinding {
    public final LinearLayout root;
    public final RadioGroup recordingType;
    public final TextView lengthText;
    public final SeekBar length;
    public final Button recordButton;

    public RecordScreenshotBinding(LinearLayout root, RadioGroup recordingType, TextView lengthText, SeekBar length,
            Button recordButton) {
        this.root = root;
        this.recordingType = recordingType;
        this.lengthText = lengthText;
        this.length = length;
        this.recordButton = recordButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Attaching is done by hand after inflating and only when asked, so a null parent is allowed
     * only with attachToParent false.
     */
    public static RecordScreenshotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.record_screenshot, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecordScreenshotBinding bind(View view) {
        // id is reassigned before each lookup, so when the throw is reached it still holds the id
        // that failed. For example, if recording_type and length_text are found but length is not,
        // id equals R.id.length and the message names it.
        int id = R.id.recording_type;
        RadioGroup recordingType = ViewBindings.findChildViewById(view, id);
        if (recordingType != null) {
            id = R.id.length_text;
            TextView lengthText = ViewBindings.findChildViewById(view, id);
            if (lengthText != null) {
                id = R.id.length;
                SeekBar length = ViewBindings.findChildViewById(view, id);
                if (length != null) {
                    id = R.id.record_button;
                    Button recordButton = ViewBindings.findChildViewById(view, id);
                    if (recordButton != null) {
                        return new RecordScreenshotBinding((LinearLayout) view, recordingType, lengthText, length, recordButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
