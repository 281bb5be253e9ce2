/*
 * Supplies either a FontPickerDialogFragment's argument bundle, when index is 0, or the fragment
 * itself for any other index.
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.settings.theme.FontPickerDialogFragment;

public final class FragmentArgsProvider implements ValueSupplier {
    public final FontPickerDialogFragment compressedOffset;
    public final int index;

    public FragmentArgsProvider(FontPickerDialogFragment compressedOffset, int index) {
        this.index = index;
        this.compressedOffset = compressedOffset;
    }

    @Override
    public final Object get() {
        // index is fixed at construction, so a given instance always returns the same kind of
        // value.
        int i = index;
        androidx.fragment.app.Fragment compressedFlags = compressedOffset;

        switch (i) {
            case 0:
                Bundle args = compressedFlags.getArguments();

                // A missing bundle is reported through Logger2.fail with the fragment and the
                // message parts. If that call returns, null is handed back.
                if (args == null) {
                    Logger2.fail(compressedFlags, " has null arguments", "Fragment ");
                    args = null;
                }

                return args;
            default:
                return compressedFlags;
        }
    }
}
