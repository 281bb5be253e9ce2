/*
 * Runs one action on a view, chosen by kind. Kind 0 requests a layout and kind 1 hides the view.
 * Kind 2 shows the soft keyboard for it. Kind 3 also moves the cursor to the end of the focused
 * EditText. Any other kind shows the keyboard with the implicit flag.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewActionRunnable implements Runnable {
    public final View view;

    public final int kind;

    public ViewActionRunnable(final View view, final int id) {
        this.kind = id;
        this.view = view;
    }

    @Override
    public final void run() {
        int n = this.kind;
        View view = this.view;
        switch (n) {
            case 0:

                view.requestLayout();
                return;
            case 1:
                // 8 is View.GONE.
                view.setVisibility(8);
                return;
            case 2:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 3:
                Object systemService = view.getContext().getSystemService("input_method");
                systemService.getClass();

                ((InputMethodManager) systemService).showSoftInput(view, 0);
                View view2 = view.findFocus();
                if (view2 instanceof EditText) {
                    EditText editText = (EditText) view2;
                    // Selecting at the text length puts the cursor after the last character, e.g.
                    // position 3 for "abc".
                    editText.setSelection(editText.length());
                }
                return;
            default:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, and the service is looked up by
                // class.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
        }
    }
}
