/*
 * Handles clicks for a MaterialTimePicker, with kind choosing the action. Kind 0 forwards the
 * click to each listener held in the picker's d collection and then calls O0(false, false). Any
 * other kind flips picker.N between 0 and 1 and then passes K to a1.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(final MaterialTimePicker picker, final int kind) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public final void onClick(final View view) {
        final MaterialTimePicker picker = this.picker;
        switch (this.kind) {
            case 0: {
                final Iterator iterator = picker.d.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                picker.O0(false, false);
                return;
            }
            default: {
                // Toggle: an N of 0 becomes 1, and any nonzero N becomes 0.
                final int n = picker.N;
                int n2 = 1;
                if (n != 0) {
                    n2 = 0;
                }
                picker.N = n2;
                picker.a1(picker.K);
                return;
            }
        }
    }

}
