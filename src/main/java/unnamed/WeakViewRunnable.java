/*
 * An emoji initialization callback that keeps its target weakly: an EditText (kind 0) or a
 * SwitchCompat (kind 1). On success the EditText is passed to EmojiTextProcessor.processOnEnable
 * with 1. For a switch, success and failure both call c() on it while it is still reachable. An
 * EditText ignores failure.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakViewRunnable extends EmojiInitCallback {
    public final int kind;
    /**
     * A weak reference, so this callback does not keep the view alive while emoji loading is
     * pending.
     */
    public final WeakReference<Object> target;

    public WeakViewRunnable(EditText editText) {
        super();
        this.kind = 0;
        this.target = new WeakReference<>(editText);
    }

    public WeakViewRunnable(SwitchCompat switchCompat) {
        super();
        this.kind = 1;
        this.target = new WeakReference<>(switchCompat);
    }

    @Override
    public void onFailed() {
        switch (this.kind) {
            case 0:
                break;
            default:
                Object obj = this.target.get();
                // Once the switch has been collected, get returns null and nothing happens.
                if (obj != null) {
                    ((SwitchCompat) obj).c();
                }
                break;
        }
    }

    @Override
    public final void onInitialized() {
        switch (this.kind) {
            case 0:
                EmojiTextProcessor.processOnEnable((EditText) this.target.get(), 1);
                break;
            default:
                Object obj = this.target.get();
                if (obj != null) {
                    ((SwitchCompat) obj).c();
                }
                break;
        }
    }
}
