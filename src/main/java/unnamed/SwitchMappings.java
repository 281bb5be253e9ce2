/*
 * Tables that map enum ordinals to switch case numbers for PostType and CommunityLayout. Each
 * array is sized to its enum's run-time value count and filled once in the static initializer.
 * Slots that are not assigned stay 0. Every assignment has its own try block, so a constant
 * missing at run time raises NoSuchFieldError and leaves only that slot at 0 instead of failing
 * class initialization.
 */
package unnamed;

import com.quarerix.summit.api.utils.PostType;
import com.quarerix.summit.lemmy.community.CommunityLayout;

public abstract class SwitchMappings {
    public static final int[] $SwitchMap$com$quarerix$summit$api$utils$PostType;
    public static final int[] $SwitchMap$com$quarerix$summit$lemmy$community$CommunityLayout;

    static {
        int[] postTypes = new int[PostType.values().length];
        try {
            // Example: if Video's ordinal is 1, postTypes[1] becomes 2, and a lookup on Video
            // selects case 2.
            postTypes[PostType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            postTypes[PostType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            postTypes[PostType.Text.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            postTypes[PostType.Link.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The field is published only after the array is fully filled.
        $SwitchMap$com$quarerix$summit$api$utils$PostType = postTypes;
        // Layouts are numbered 1 through 11 in the order listed below.
        int[] layouts = new int[CommunityLayout.values().length];
        try {
            layouts[CommunityLayout.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.List.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.List2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.LargeList.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.Card.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.Card2.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.Card3.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.Full.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.ListWithCards.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.FullWithCards.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            layouts[CommunityLayout.SmartList.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quarerix$summit$lemmy$community$CommunityLayout = layouts;
    }
}
