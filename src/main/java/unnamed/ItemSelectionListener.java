/*
 * Routes AdapterView item selections to one of three targets, chosen by mode: 0 is a
 * DropDownPreference, 1 is a PopupHolder, and any other value is a SearchView. onNothingSelected
 * does nothing in any mode.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Fixed at construction; it also decides which type target must have, and a mismatch throws
     * ClassCastException on the first selection.
     */
    public final int mode;
    public final Object target;

    public ItemSelectionListener(int i, Object obj) {
        mode = i;
        target = obj;
    }

    private final void onFirstSelectionIgnored(AdapterView adapterView) {
    }

    private final void onSecondSelectionIgnored(AdapterView adapterView) {
    }

    private final void onThirdSelectionIgnored(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        ContentView listView;
        switch (mode) {
            case 0:
                DropDownPreference dropDownPreference = (DropDownPreference) target;
                // Negative positions are ignored; otherwise the entry at that position, as a
                // String, is compared with H, and a String equal in content returns without
                // change.
                if (i >= 0) {
                    String charSequence = dropDownPreference.G[i].toString();
                    if (!charSequence.equals(dropDownPreference.H)) {
                        boolean equals = TextUtils.equals(dropDownPreference.H, charSequence);
                        // H and J are written when the value differs or J is not yet set, and c()
                        // is called only when the text actually changed.
                        if (!equals || !dropDownPreference.J) {
                            dropDownPreference.H = charSequence;
                            dropDownPreference.J = true;
                            if (!equals) {
                                dropDownPreference.c();
                            }
                        }
                    }
                }
                return;
            case 1:
                // A position of -1 and a null listView are both ignored; otherwise the list
                // selection is shown again.
                if (i != -1 && (listView = ((PopupHolder) target).listView) != null) {
                    listView.setListSelectionHidden(false);
                    return;
                }
                return;
            // Any other mode passes the position straight to the SearchView's o method, with no
            // range check here.
            default:
                ((SearchView) target).o(i);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
