/*
 * Base class of hooks around rendering text into a TextView. Every hook does nothing, and
 * transformText returns its input unchanged, so a subclass overrides only the steps it needs.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public abstract class TextViewCallbacks {
    public void onViewAttached(TextView textView) {}

    public void onReset() {}

    public void onDataBound(ParsedNode node) {}

    public String transformText(String text) {
        return text;
    }

    public void onTextChanged(TextView textView, SpannableStringBuilder spannableBuilder) {}

    public void onEvent(TextEvent text) {}

    public void onAction(TextAction action) {}

    public void onMedia(MediaConfig image) {}

    public void onLayout(LayoutSpec text) {}

    public void onRecycle(MediaConfig image) {}
}
