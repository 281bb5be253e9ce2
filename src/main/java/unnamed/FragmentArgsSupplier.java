/*
 * Supplies either the arguments Bundle of a RecordScreenshotDialogFragment or the fragment itself,
 * chosen by kind.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.lemmy.screenshotMode.record.RecordScreenshotDialogFragment;

public final class FragmentArgsSupplier implements Producer {
    public final byte kind;
    public final RecordScreenshotDialogFragment fragment;

    public FragmentArgsSupplier(RecordScreenshotDialogFragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final Object produce() {
        byte b = this.kind;
        Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                // Kind 0 returns the Bundle from s(). A null Bundle is logged as a warning through
                // FragmentLog, and null is still returned.
                Bundle arguments = fragment.s();
                if (arguments == null) {
                    FragmentLog.warn(fragment, " has null arguments", "Fragment ");
                    arguments = null;
                }
                return arguments;
            // Every other kind value returns the fragment itself.
            default: return fragment;
        }
    }
}
