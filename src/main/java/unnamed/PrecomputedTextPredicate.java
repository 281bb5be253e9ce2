/*
 * Reports support only for text that is a PrecomputedText or an AbstractSpannable. Anything else,
 * including null, gives false.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextPredicate extends LoadErrorHandler
{

    @Override
    public final boolean isSupported(CharSequence text) {

        boolean supported;
        if(!(text instanceof PrecomputedText) && !(text instanceof AbstractSpannable)) {
            supported = false;
        } else {
            supported = true;
        }

        return supported;
    }

    public PrecomputedTextPredicate(int value) {
        super(value);
    }
}
