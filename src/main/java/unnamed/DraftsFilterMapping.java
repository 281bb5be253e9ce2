/*
 * Lookup table from Filter ordinals to the switch labels 1 for Drafts and 2 for Templates; any
 * other constant keeps 0.
 */
package unnamed;

import com.quarerix.summit.drafts.drafts.Filter;

public abstract class DraftsFilterMapping {
    public static final int[] $SwitchMap$com$quarerix$summit$drafts$drafts$Filter;

    static {
        int[] mapping = new int[Filter.values().length];
        try {
            // A NoSuchFieldError, raised if the constant no longer exists at runtime, is ignored
            // and that entry stays 0.
            mapping[Filter.Drafts.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Filter.Templates.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$quarerix$summit$drafts$drafts$Filter = mapping;
    }
}
