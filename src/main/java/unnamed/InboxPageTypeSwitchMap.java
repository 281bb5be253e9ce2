/*
 * Builds a table from PageType ordinal to a case number from 1 to 8, so a switch over the enum can
 * use fixed int labels. Any ordinal left unset stays 0.
 */
package unnamed;

import com.quarerix.summit.inbox.PageType;

public abstract class InboxPageTypeSwitchMap {
    public static final int[] $SwitchMap$com$quarerix$summit$inbox$PageType;

    static {
        // Sizing by values().length covers every constant present at run time. Each assignment
        // sits in its own try block, so a constant missing at run time (NoSuchFieldError) skips
        // only that entry.
        int[] iArr = new int[PageType.values().length];
        try {
            iArr[PageType.Unread.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PageType.All.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PageType.Replies.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PageType.Mentions.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PageType.Messages.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PageType.Reports.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PageType.Conversation.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PageType.Applications.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarerix$summit$inbox$PageType = iArr;
    }
}
