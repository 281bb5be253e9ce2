package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

import com.quarerix.summit.alert.AlertDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogButtonListener implements DialogInterface.OnClickListener {
    // 0 = positive, 1 = negative, anything else = neutral.
    public final int buttonKind;
    public final Bundle extras;
    public final AlertDialogFragment dialog;
    public final String requestKey;

    public AlertDialogButtonListener(AlertDialogFragment dialog, String requestKey, AlertDialogFragment ownerFragment, Bundle extras, int buttonKind) {
        this.buttonKind = buttonKind;
        this.dialog = dialog;
        this.requestKey = requestKey;
        this.extras = extras;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every button posts its result under requestKey, carrying the EXTRA_EXTRAS bundle. This
        // means extras must be non-null.
        switch (this.buttonKind) {
            case 0: {
                String key = this.requestKey;
                Bundle bundle = new Bundle();
                bundle.putParcelable("result", new AlertDialogFragment.Result.Positive(this.extras.getBundle("EXTRA_EXTRAS")));
                // The result is set before dismiss is called on the parent's dialog fragment.
                FragmentKt.setFragmentResult(this.dialog, key, bundle);
                DialogParent parent = this.dialog.parent;
                if (parent != null) {
                    parent.dialogFragment.dismiss();
                    return;
                } else {
                    // parent must be assigned before any click. If it is null, the result is still
                    // posted, but dismiss is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("parent");
                    throw null;
                }
            }
            case 1: {
                String key = this.requestKey;
                Bundle bundle = new Bundle();
                bundle.putParcelable("result", new AlertDialogFragment.Result.Negative(this.extras.getBundle("EXTRA_EXTRAS")));
                FragmentKt.setFragmentResult(this.dialog, key, bundle);
                DialogParent parent = this.dialog.parent;
                if (parent != null) {
                    // For the negative button only, an IllegalStateException from dismiss is swallowed;
                    // the result has already been posted by then.
                    try {
                        parent.dialogFragment.dismiss();
                        return;
                    } catch (IllegalStateException e) {
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("parent");
                throw null;
            }
            // Neutral posts its result but never calls dismiss on the parent.
            default: {
                String key = this.requestKey;
                Bundle bundle = new Bundle();
                bundle.putParcelable("result", new AlertDialogFragment.Result.Neutral(this.extras.getBundle("EXTRA_EXTRAS")));
                FragmentKt.setFragmentResult(this.dialog, key, bundle);
                return;
            }
        }
    }

    public AlertDialogButtonListener(AlertDialogFragment dialog, String requestKey, Bundle extras) {
        // Kind 2 falls to the default branch, so this constructor always gives neutral behaviour.
        this.buttonKind = 2;
        this.dialog = dialog;
        this.requestKey = requestKey;
        this.extras = extras;
    }
}
