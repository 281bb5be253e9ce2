/*
 * Holds the views of the ai_detector layout. inflate builds the view tree and hands it to bind,
 * which looks up the progress bar, the result text and the retry button in that order and throws
 * on the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of ai_detector: the provenance check's progress, its answer (or error) and retry. */
public final class AiDetectorBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView resultText;
    public final Button retryButton;

    public AiDetectorBinding(LinearLayout root, ProgressBar progressBar, TextView resultText, Button retryButton) {
        this.root = root;
        this.progressBar = progressBar;
        this.resultText = resultText;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater is told not to attach, so it returns the layout's own root rather than parent,
     * while parent still supplies the root's layout params. Passing attachToParent true with a
     * null parent throws NullPointerException.
     */
    public static AiDetectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ai_detector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AiDetectorBinding bind(View view) {
        // id always holds the view currently being sought, so the exception below names the first
        // missing view.
        int id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.result_text;
            TextView resultText = ViewBindings.findChildViewById(view, id);
            if (resultText != null) {
                id = R.id.retry_button;
                Button retryButton = ViewBindings.findChildViewById(view, id);
                if (retryButton != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return new AiDetectorBinding((LinearLayout) view, progressBar, resultText, retryButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
