/*
 * Fills, once when the class loads, a table indexed by each FilteredPostAndCommentsType constant's
 * ordinal: Saved gets 1, Upvoted 2 and Downvoted 3, and any other slot stays 0.
 */
package unnamed;

import com.quarerix.summit.saved.FilteredPostAndCommentsType;

// Maps the enum's ordinals to the case numbers of switch statements over it.
public abstract class FilteredPostAndCommentsTypeMap {
    public static final int[] $SwitchMap$com$quarerix$summit$saved$FilteredPostAndCommentsType;

    static {
        int[] is = new int[FilteredPostAndCommentsType.values().length];
        try {
            is[FilteredPostAndCommentsType.Saved.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FilteredPostAndCommentsType.Upvoted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FilteredPostAndCommentsType.Downvoted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarerix$summit$saved$FilteredPostAndCommentsType = is;
    }
}
