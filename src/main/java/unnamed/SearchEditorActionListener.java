/*
 * One editor-action listener class shared by search screens and text dialogs, where actionType
 * picks how target is cast and used. Types 0 and 1 run a search on the search home or tabbed
 * fragment. Types 2, 3, 4 and any other value click the positive button of a dialog binding.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quarerix.summit.lemmy.search.SearchHomeFragment;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int actionType;
    public final Object target;

    public SearchEditorActionListener(int i, Object obj) {
        this.actionType = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.actionType) {
            case 0:
                SearchHomeFragment searchHomeFragment = (SearchHomeFragment) this.target;
                // 3 is EditorInfo.IME_ACTION_SEARCH.
                if (i == 3) {
                    searchHomeFragment.performSearch();
                }
                // Returns true for every action, so non-search actions are consumed too.
                return true;
            case 1:
                SearchTabbedFragment searchTabbedFragment = (SearchTabbedFragment) this.target;
                if (i == 3) {
                    searchTabbedFragment.performSearch();
                }
                return true;
            case 2:
                // The target must match the actionType; a mismatch fails this cast.
                TextInputDialogBinding textInputDialogBinding = (TextInputDialogBinding) this.target;
                // 6 is EditorInfo.IME_ACTION_DONE; other actions return false so default handling
                // continues.
                if (i == 6) {
                    textInputDialogBinding.positiveButton.performClick();
                    return true;
                }
                return false;
            case 3:
                TextFieldDialogBinding textFieldDialogBinding = (TextFieldDialogBinding) this.target;
                if (i == 6) {
                    textFieldDialogBinding.positiveButton.performClick();
                    return true;
                }
                return false;
            case 4:
                InputDialogBinding inputDialogBinding = (InputDialogBinding) this.target;
                if (i == 6) {
                    inputDialogBinding.positiveButton.performClick();
                    return true;
                }
                return false;
            default:
                // Covers actionType 5 and any value not listed.
                EditTextDialogBinding editTextDialogBinding = (EditTextDialogBinding) this.target;
                if (i == 6) {
                    editTextDialogBinding.positiveButton.performClick();
                    return true;
                }
                return false;
        }
    }
}
