/*
 * Wraps an EmojiPopupWindow so that running the task through the ValueProvider interface refreshes
 * that popup.
 */
package unnamed;

import kotlin.Unit;

import android.widget.PopupWindow;

import com.quarerix.summit.emoji.EmojiPopupWindow;

/**
 * Calls PopupWindow.update() on the popup for every kind value and returns Unit.INSTANCE.
 */
public final class PopupUpdateTask implements ValueProvider {
    public final int kind;
    public final EmojiPopupWindow popup;

    public PopupUpdateTask(EmojiPopupWindow popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // EmojiPopupWindow is used through its PopupWindow supertype, so update() here is the
        // platform call that re-applies the popup's current settings.
        PopupWindow window = this.popup;
        switch (i) {
            case 0:
                window.update();
                return Unit.INSTANCE;
            default:
                window.update();
                return Unit.INSTANCE;
        }
    }
}
