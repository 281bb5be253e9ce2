/*
 * Holds the views of one mod-log row for a page that failed to load: inflate builds the row from
 * its layout and fetches the error text and the retry button by id through RequiredViews.require,
 * and getRoot hands the row to whoever shows it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.mod_logs_error_item: a page of the mod log that failed to load. */
public final class ErrorRowViewHolder implements ViewBinding {
    public final LinearLayout root;
    public final TextView errorText;
    public final Button retryButton;

    public ErrorRowViewHolder(LinearLayout root, TextView errorText, Button retryButton) {
        this.root = root;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    public static ErrorRowViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the row's layout params;
        // when attachToParent is true, parent must not be null, since the row is then added to it
        // directly.
        View view = inflater.inflate(R.layout.mod_logs_error_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new ErrorRowViewHolder((LinearLayout) view,
                RequiredViews.require(view, R.id.error_text),
                RequiredViews.require(view, R.id.retry_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
