/*
 * Supplies either the arguments Bundle of a RecordScreenshotDialogFragment or the fragment itself,
 * chosen by kind.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.lemmy.screenshotMode.record.RecordScreenshotDialogFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentArgsSupplier implements Function0<Object> {
    public final byte kind;
    public final RecordScreenshotDialogFragment fragment;

    public FragmentArgsSupplier(RecordScreenshotDialogFragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                // Kind 0 returns the fragment's arguments; a fragment without arguments fails.
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            // Every other kind value returns the fragment itself.
            default: return fragment;
        }
    }
}
