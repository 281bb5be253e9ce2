/*
 * Binds the report details layout. inflate builds it and passes it to bind, which gathers the
 * avatar image, the title, user tag, reason, content and status texts, and the resolve, unresolve
 * and close buttons. Each lookup goes through RequiredViews.require, so a layout lacking any of
 * these ids throws and no binding is made.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

/**
 * A held binding always has all nine child views non-null; getRoot returns the ScrollView that
 * wraps them.
 */
public final class ReportDetailsBinding implements ViewBinding {
    public final ScrollView root;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView userTagText;
    public final TextView reasonText;
    public final TextView contentText;
    public final TextView statusText;
    public final Button resolveButton;
    public final Button unresolveButton;
    public final Button closeButton;

    public ReportDetailsBinding(ScrollView root, ImageView avatarImage, TextView titleText, TextView userTagText, TextView reasonText, TextView contentText, TextView statusText, Button resolveButton, Button unresolveButton, Button closeButton) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.userTagText = userTagText;
        this.reasonText = reasonText;
        this.contentText = contentText;
        this.statusText = statusText;
        this.resolveButton = resolveButton;
        this.unresolveButton = unresolveButton;
        this.closeButton = closeButton;
    }

    public static ReportDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only supplies layout parameters. When attachToParent
        // is true the view is added afterwards, before bind runs, and parent must then be
        // non-null.
        View view = inflater.inflate(R.layout.report_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Usable on its own with an already inflated report_details view. Its root must be a
     * ScrollView or the cast fails.
     */
    public static ReportDetailsBinding bind(View view) {
        return new ReportDetailsBinding((ScrollView) view,
                RequiredViews.require(view, R.id.avatar_image),
                RequiredViews.require(view, R.id.title_text),
                RequiredViews.require(view, R.id.user_tag_text),
                RequiredViews.require(view, R.id.reason_text),
                RequiredViews.require(view, R.id.content_text),
                RequiredViews.require(view, R.id.status_text),
                RequiredViews.require(view, R.id.resolve_button),
                RequiredViews.require(view, R.id.unresolve_button),
                RequiredViews.require(view, R.id.close_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
