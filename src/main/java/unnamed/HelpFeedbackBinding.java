/*
 * Binds the help and feedback layout to seven fields: the LinearLayout root, a MaterialCardView, a
 * Button, and four TextViews for help, email, feedback and community. inflate creates the tree and
 * hands it to bind, which looks the six children up one after another in nested checks. A binding
 * is returned only when all six are present; otherwise one shared throw reports the first child
 * that was missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of help_feedback: the hint card (with its close button) and the rows of the help
 * and feedback dialog.
 */
public final class HelpFeedbackBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialCardView hintCard;
    public final Button hintCloseButton;
    public final TextView help;
    public final TextView email;
    public final TextView feedback;
    public final TextView community;

    public HelpFeedbackBinding(LinearLayout root, MaterialCardView hintCard, Button hintCloseButton, TextView help,
            TextView email, TextView feedback, TextView community) {
        this.root = root;
        this.hintCard = hintCard;
        this.hintCloseButton = hintCloseButton;
        this.help = help;
        this.email = email;
        this.feedback = feedback;
        this.community = community;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static HelpFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root itself; with attachToParent true it
        // is added by hand, which needs a non-null parent.
        View view = inflater.inflate(R.layout.help_feedback, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HelpFeedbackBinding bind(View view) {
        // id tracks the lookup in progress: if hint_card and hint_close_button are found but help
        // is not, id holds R.id.help when control falls through to the throw.
        int id = R.id.hint_card;
        MaterialCardView hintCard = ViewBindings.findChildViewById(view, id);
        if (hintCard != null) {
            id = R.id.hint_close_button;
            Button hintCloseButton = ViewBindings.findChildViewById(view, id);
            if (hintCloseButton != null) {
                id = R.id.help;
                TextView help = ViewBindings.findChildViewById(view, id);
                if (help != null) {
                    id = R.id.email;
                    TextView email = ViewBindings.findChildViewById(view, id);
                    if (email != null) {
                        id = R.id.feedback;
                        TextView feedback = ViewBindings.findChildViewById(view, id);
                        if (feedback != null) {
                            id = R.id.community;
                            TextView community = ViewBindings.findChildViewById(view, id);
                            if (community != null) {
                                // The root cast to LinearLayout throws ClassCastException if the
                                // layout's root is another view type.
                                return new HelpFeedbackBinding((LinearLayout) view, hintCard, hintCloseButton, help,
                                        email, feedback, community);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here, so the message names exactly one id, that of the earliest
        // missing child in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
