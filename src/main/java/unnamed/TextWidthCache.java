/*
 * Keeps a TextPaint for one text appearance and caches the width and ascent of text measured with
 * it. setTextAppearance applies a new appearance, copies the owner view's drawable state into the
 * paint and marks the width dirty. getTextWidth remeasures only while the width is dirty, and the
 * owner is held weakly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthCache {

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint textPaint = new TextPaint(1);
    public final AppearanceCallback appearanceCallback = new AppearanceCallback(1, this);
    public WeakReference owner = new WeakReference<>(null);
    public TextAppearance textAppearance;
    public float textWidth;
    public float textAscent;
    public boolean widthDirty = true;

    public TextWidthCache(final StatefulView view) {
        this.owner = new WeakReference<>(view);
    }

    /**
     * While clean, the cached width is returned whatever text is passed, so a new string is
     * measured only after an appearance change.
     */
    public final float getTextWidth(final String text) {
        if (!this.widthDirty) {
            return this.textWidth;
        }
        this.measureText(text);
        return this.textWidth;
    }

    public final void measureText(final String text) {
        final Paint textPaint = this.textPaint;
        // Null text gives width and ascent of 0; font metrics report ascent as negative, hence the
        // absolute value.
        this.textWidth = text == null ? 0.0F : textPaint.measureText((CharSequence) text, 0, text.length());
        this.textAscent = text != null ? Math.abs(textPaint.getFontMetrics().ascent) : 0.0F;
        this.widthDirty = false;
    }

    public final void setTextAppearance(final TextAppearance textAppearance, final Context context) {
        // Reference comparison: setting the same instance again does nothing, not even a refresh
        // of the owner.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            final WeakReference owner = this.owner;
            if (textAppearance != null) {
                final TextPaint textPaint = this.textPaint;
                final AppearanceCallback appearanceCallback = this.appearanceCallback;
                textAppearance.updateTypefaceAndStyle(context, textPaint, appearanceCallback);
                final StatefulView statefulView = (StatefulView) owner.get();
                if (statefulView != null) {
                    textPaint.drawableState = statefulView.getState();
                }
                textAppearance.updateTextPaintMeasureState(context, textPaint, appearanceCallback);
                this.widthDirty = true;
            }
            // The owner is refreshed even when the new appearance is null.
            final StatefulView statefulView2 = (StatefulView) owner.get();
            if (statefulView2 != null) {
                statefulView2.refreshState();
                statefulView2.onStateChange(statefulView2.getState());
            }
        }
    }
}
