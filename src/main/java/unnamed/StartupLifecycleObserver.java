/*
 * A lifecycle observer with two modes, chosen by which constructor is used. In mode 0 the first
 * resume posts a DelayedRunnable on the main looper with a 500 ms delay and then unregisters the
 * observer from the registry, so this happens once. In mode 1 each start callback resumes the
 * stored continuation with Unit. Every other callback does nothing in either mode.
 */
package unnamed;

import kotlin.Unit;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class StartupLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Holds an ObserverRegistry in mode 0 and a ContinuationHandle in mode 1. Each callback casts
     * it according to kind.
     */
    public final Object target;
    public final int kind;

    public StartupLifecycleObserver(EmojiCompatInitializer emojiCompatInitializer, ObserverRegistry registry) {
        this.kind = 0;
        this.target = registry;
    }

    public StartupLifecycleObserver(ContinuationHandle continuation) {
        this.kind = 1;
        this.target = continuation;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        switch (this.kind) {
            // From API 28 an asynchronous main-looper Handler from HandlerFactory.createAsync is
            // used, otherwise a plain one. The observer removes itself after posting, so later
            // resumes post nothing.
            case 0:
                (Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper())).postDelayed(new DelayedRunnable(0), 500);
                ((ObserverRegistry) this.target).removeObserver(this);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        switch (this.kind) {
            case 0:
                break;
            // The continuation is resumed on every start callback until this observer is removed
            // elsewhere.
            default:
                ((ContinuationHandle) this.target).resumeWith(Unit.INSTANCE);
                break;
        }
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }
}
