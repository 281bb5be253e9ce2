/*
 * Builds at class load an array indexed by FilteredPostAndCommentsType ordinal: Saved holds 1,
 * Upvoted 2, Downvoted 3, and every other constant 0.
 */
package unnamed;

import com.quarerix.summit.saved.FilteredPostAndCommentsType;

public abstract class FilteredTypeSwitchMap {
    public static final int[] filteredTypeSwitchMap;

    static {
        int[] cases = new int[FilteredPostAndCommentsType.values().length];
        // Each lookup is guarded on its own, so a constant missing at run time leaves only its
        // slot at 0 instead of failing class initialisation.
        try {
            cases[FilteredPostAndCommentsType.Saved.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[FilteredPostAndCommentsType.Upvoted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[FilteredPostAndCommentsType.Downvoted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        filteredTypeSwitchMap = cases;
    }
}
