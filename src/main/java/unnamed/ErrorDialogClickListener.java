package unnamed;

import android.view.View;

import com.quarerix.summit.error.ErrorDialogFragment;

import kotlin.Lazy;

public final class ErrorDialogClickListener implements View.OnClickListener {

    public final ErrorDialogFragment fragment;
    public final int kind;

    public ErrorDialogClickListener(ErrorDialogFragment errorDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = errorDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 toggles the expanded flag on the lazily held state and then redraws. Any other
        // kind dismisses the dialog.
        switch (kind) {
            case 0:
                Lazy stateLazy = this.fragment.state;
                ((ErrorDialogState) stateLazy.getValue()).expanded = !((ErrorDialogState) stateLazy.getValue()).expanded;
                // Runs after the toggle so the UI reflects the new expanded value.
                this.fragment.updateUi();
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
