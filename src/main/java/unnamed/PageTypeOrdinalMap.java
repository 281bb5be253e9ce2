/*
 * Builds a lookup from PageType ordinals to the fixed numbers 1 to 8, for use by switch statements
 * on PageType. Each assignment sits in its own try, so a constant missing at runtime raises a
 * NoSuchFieldError that is caught. That slot stays 0, and the other entries are still filled.
 */
package unnamed;

import com.quarerix.summit.inbox.PageType;

public abstract class PageTypeOrdinalMap {
  public static final int[] $SwitchMap$com$quarerix$summit$inbox$PageType;

  static {
    // The array is sized by the runtime enum, so any constant not listed below maps to 0. For
    // example, Unread maps to 1.
    int[] mapping = new int[PageType.values().length];
    try {
      mapping[PageType.Unread.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageType.All.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageType.Replies.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageType.Mentions.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageType.Messages.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageType.Reports.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageType.Conversation.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageType.Applications.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$quarerix$summit$inbox$PageType = mapping;
  }
}
