/*
 * Maps each Filter constant's ordinal to a switch label, Drafts to 1 and Templates to 2.
 */
package unnamed;

import com.quarerix.summit.drafts.drafts.Filter;

public abstract class DraftsFilterMappings {
    public static final int[] $SwitchMap$com$quarerix$summit$drafts$drafts$Filter;

    static {
        // Unlisted ordinals stay 0, and a NoSuchFieldError for an absent constant is ignored,
        // which leaves its slot at 0.
        int[] ordinals = new int[Filter.values().length];
        try {
            ordinals[Filter.Drafts.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Filter.Templates.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$quarerix$summit$drafts$drafts$Filter = ordinals;
    }
}
