package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quarerix.summit.alert.AlertDialogFragment;

/**
 * Collects what an AlertDialogFragment shows (title, message, button labels), the extras handed
 * back with its result and the request key the result is posted under, then shows it. A text set
 * in title or message wins over titleRes or messageRes; a button with label 0 is left out.
 */
public final class AlertBuilder {
    public String title;
    public int titleRes;
    public CharSequence message;
    public int messageRes;
    public int positiveButtonRes;
    public int negativeButtonRes;
    public int neutralButtonRes;
    public Bundle extras = new Bundle();
    public String requestKey;

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    /** Shows the alert on fragmentManager under tag. */
    public void show(FragmentManager fragmentManager, String tag) {
        Bundle args = new Bundle();
        args.putCharSequence(AlertDialogFragment.EXTRA_TITLE, title);
        args.putInt(AlertDialogFragment.EXTRA_TITLE_RES, titleRes);
        args.putCharSequence(AlertDialogFragment.EXTRA_MESSAGE, message);
        args.putInt(AlertDialogFragment.EXTRA_MESSAGE_RES, messageRes);
        args.putInt(AlertDialogFragment.EXTRA_POSITIVE_RES, positiveButtonRes);
        args.putInt(AlertDialogFragment.EXTRA_NEGATIVE_RES, negativeButtonRes);
        args.putInt(AlertDialogFragment.EXTRA_NEUTRAL_RES, neutralButtonRes);
        args.putBundle(AlertDialogFragment.EXTRA_EXTRAS, extras);
        args.putString(AlertDialogFragment.EXTRA_REQUEST_KEY, requestKey);
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setArguments(args);
        dialog.show(fragmentManager, tag);
    }
}
