/*
 * Maps each TrackedAction constant to a case number from 1 to 7 by ordinal, so a switch over the
 * enum can index this array; constants not listed stay 0. Each store catches NoSuchFieldError, so
 * an enum lacking one of these constants still fills the other entries.
 */
package unnamed;

import com.quarerix.summit.localTracking.TrackedAction;

public abstract class TrackedActionOrdinalMap {

    public static final int[] $SwitchMap$com$quarerix$summit$localTracking$TrackedAction;

    static {
        int[] map = new int[TrackedAction.values().length];
        try {
            map[TrackedAction.UPVOTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackedAction.DOWNVOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackedAction.CLEAR_VOTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackedAction.VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackedAction.REPLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackedAction.DELETE_REPLY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackedAction.POST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarerix$summit$localTracking$TrackedAction = map;
    }
}
