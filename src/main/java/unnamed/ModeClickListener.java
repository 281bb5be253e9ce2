/*
 * Handles the color picker dialog's buttons, with mode choosing the action: copy the hex text,
 * confirm the current color, cancel, or reset to the initial color.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quarerix.summit.fdroid.R;

public final class ModeClickListener implements View.OnClickListener {

    public final byte mode;

    public final ColorPickerPageListener dialog;

    public ModeClickListener(ColorPickerPageListener dialog, byte mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                char[] chars = ClipboardUtils.charTable;
                Context context=dialog.context;
                ClipboardUtils.copyToClipboard(context, String.valueOf(dialog.hexInput.getText()));
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, R.string.copied, 0).show();
                return;
            case 1:
                // Confirm applies currentColor, reports it to the listener if one is set, then
                // dismisses; the listener's first argument is always null here.
                dialog.applyColor(dialog.currentColor);
                ColorSelectionListener listener = dialog.colorSelectionListener;
                if (listener != null) {
                    listener.onColorSelected(null, dialog.currentColor);
                }
                dialog.dismiss();
                return;
            case 2:
                // Cancel only dismisses, with no apply and no callback.
                dialog.dismiss();
                return;
            default:
                // Any other mode resets: initialColor is applied and reported the same way before
                // dismissing.
                Integer color = dialog.initialColor;
                dialog.applyColor(color);
                ColorSelectionListener resetListener = dialog.colorSelectionListener;
                if (resetListener != null) {
                    resetListener.onColorSelected(null, color);
                }
                dialog.dismiss();
        }
    }
}
