/*
 * Receives the result of an asynchronous font load for a TextAppearanceHelper and applies the font
 * to a TextView held only weakly. On API 28 and later, a requested weight is applied first, with
 * italic taken from this callback's style. The font is then stored on the owner and applied using
 * the owner's style, but only while the owner's asyncFontPending flag is set. A failed request
 * does nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontRetrievalCallback extends Assertions {
    public final TextAppearanceHelper owner;
    public final int weight;
    public final int style;
    public final WeakReference<TextView> viewRef;

    public FontRetrievalCallback(TextAppearanceHelper owner,
        int weight, int style, WeakReference<TextView> viewRef) {
        this.owner = owner;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 28) {
            int w = weight;
            if (w != -1) {
                boolean italic = (style & Typeface.ITALIC) != 0;
                typeface = AndroidCompat.createTypeface(typeface, w, italic);
            }
        }
        if (owner.asyncFontPending) {
            owner.fontTypeface = typeface;
            TextView textView = viewRef.get();
            if (textView != null) {
                boolean isAttachedToWindow = textView.isAttachedToWindow();
                // A view attached to a window gets the change through post; a detached one is
                // updated directly.
                if (isAttachedToWindow) {
                    textView.post(new ApplyTypefaceRunnable(textView, typeface, owner.style));
                } else {
                    TextAppearanceHelper.applyTypeface(textView, typeface, owner.style);
                }
            }
        }
    }

    @Override
    public void onFontRequestFailed(int reason) {
    }
}
