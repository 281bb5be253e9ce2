/*
 * Handles a click on one entry of the help-and-feedback dialog, choosing the action by the integer
 * kind given at construction. Kind 0 opens help, 1 starts an email chooser with the installed
 * version prefilled, 2 opens the store page through SummitCommunityLinks, and any other value
 * opens the community page in the main activity. Every branch dismisses the dialog afterward, even
 * when the activity is missing or the email step fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.quarerix.summit.feedback.HelpAndFeedbackDialogFragment;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.main.MainActivity;

public final class HelpAndFeedbackClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, and any value outside 0 to 2 falls to the default case.
     */
    public final int kind;
    public final HelpAndFeedbackDialogFragment fragment;

    public HelpAndFeedbackClickListener(HelpAndFeedbackDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        HelpAndFeedbackDialogFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // getMainActivity may return null, in which case the help call is skipped but
                    // the dialog still closes.
                    MainActivity activity = fragment.getMainActivity();
                    if (activity != null) {
                        activity.openHelp();
                    }
                    fragment.dismiss();
                    return;
                }
            case 1:
                {
                    Context context = fragment.requireContext();
                    CommunityRef.CommunityRefByName communityRef = SummitCommunityLinks.summitCommunityRef;
                    try {
                        // The package's own versionName is read so the message body starts with
                        // the installed version, and a NameNotFoundException skips the whole email
                        // step.
                        String body = "Summit for Lemmy v"
                                + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
                                + "\n\nFeedback: \n";
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                        intent.putExtra("android.intent.extra.SUBJECT", "Summit feedback");
                        intent.putExtra("android.intent.extra.TEXT", body);
                        // The selector limits resolution to mailto handlers, while the outer
                        // intent carries the recipient, subject and body extras.
                        Intent selectorIntent = new Intent("android.intent.action.SENDTO");
                        selectorIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                        intent.setSelector(selectorIntent);
                        context.startActivity(Intent.createChooser(intent, "Send via email"));
                    } catch (PackageManager.NameNotFoundException e) {}
                    fragment.dismiss();
                    return;
                }
            case 2:
                SummitCommunityLinks.openPlayStore(fragment);
                fragment.dismiss();
                return;
            default:
                {
                    MainActivity activity = fragment.getMainActivity();
                    if (activity != null) {
                        activity.launchPage(
                                SummitCommunityLinks.summitCommunityRef,
                                false,
                                false,
                                null
                        );
                    }
                    fragment.dismiss();
                    return;
                }
        }
    }
}
