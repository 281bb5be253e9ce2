/*
 * Matches a character sequence when it is either a platform PrecomputedText or a
 * PrecomputedSpannable; the byte variant goes straight to the base matcher.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends CharSequenceMatcher {
    @Override
    public final boolean matches(CharSequence charSequence) {
        return (charSequence instanceof PrecomputedText) || (charSequence instanceof PrecomputedSpannable);
    }

    public PrecomputedTextChecker(byte variant) {
        super(variant);
    }
}
