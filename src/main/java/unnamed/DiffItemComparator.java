/*
 * Implements a two-argument Kotlin function whose behaviour is fixed at construction by an integer
 * kind, so one class can serve many callers that need an (old, new) callback. Many kinds compare
 * two list items. They first require both items to be non-null and of the same runtime class, then
 * compare a field specific to the subtype, such as an id, key or text, while singleton header,
 * footer, loading and empty items count as matching once their classes agree. Kind 9 returns a
 * change payload taken from the new item, kind 21 adds one to a running count, and several kinds
 * only cast and null-check their arguments before returning Unit. The immutable kind is the only
 * state, so one instance gives the same answer for the same pair on every call.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.lemmy.comment.PreviewCommentDialogFragment;
import com.quarerix.summit.models.PostView;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

// Compares list items and change payloads for several lists; the case is picked by kind.
public final class DiffItemComparator implements Function2<Object, Object, Object> {
    /**
     * Selects the branch of invoke on every call. The constructor sets it once and it never
     * changes afterwards. Values 0 through 28 have their own case, and any other value, including
     * a negative one, falls to the default FilterItem comparison.
     */
    public final int kind;

    /**
     * Stores the kind without checking its range, so an unexpected value is not rejected here but
     * silently selects the default branch on each call.
     */
    public DiffItemComparator(int i) {
        this.kind = i;
    }

    /**
     * Returns Boolean.TRUE or FALSE for the comparing kinds, Unit.INSTANCE for kinds that
     * only check their arguments, an Integer for kind 21, and a payload or null for kind 9. A
     * subtype that no branch handles reaches Exhaustive.fail(); if that call returns, the result
     * is null rather than a Boolean.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Starts false so that, in the kinds that check classes, a pair whose runtime classes
        // differ skips the inner block and returns Boolean.FALSE without reading any field.
        boolean result = false;
        // Starts true so that singleton and marker items that reach the end of their branch
        // without assigning it are reported as matching; only the subtype field comparisons ever
        // overwrite it.
        boolean matches = true;
        switch (this.kind) {
            case 0: {
                // The casts throw ClassCastException if a caller passes items of another list
                // type, and the getClass calls below throw NullPointerException on a null item, so
                // this kind needs two non-null OptionItem values.
                OptionItem oldItem = (OptionItem) first;
                OptionItem newItem = (OptionItem) second;
                oldItem.getClass();
                newItem.getClass();
                // Comparing runtime classes first means a header paired with a value item gives
                // false before any field is read, and it also makes the later casts of newItem to
                // oldItem's subtype hold. For example, two OptionValueItem instances reach the
                // value comparison, while an OptionValueItem paired with the footer returns false.
                if (oldItem.getClass() == newItem.getClass()) {
                    if (oldItem instanceof OptionHeaderItem) {
                        matches = true;
                    } else if (oldItem instanceof OptionValueItem) {
                        // The outcome is whatever Equality.areEqual reports for the two value
                        // fields; no other field of the item takes part.
                        matches = Equality.areEqual(((OptionValueItem) oldItem).value, ((OptionValueItem) newItem).value);
                    } else if (!oldItem.equals(OptionFooterItem.INSTANCE)) {
                        Exhaustive.fail();
                        return null;
                    }
                    // Assigned only inside the same-class block; a pair of two header or two
                    // footer items arrives here with matches still true.
                    result = matches;
                }
                return Boolean.valueOf(result);
            }
            case 1: {
                LanguageItem oldItem = (LanguageItem) first;
                LanguageItem newItem = (LanguageItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    // The default-language singleton skips the field test and keeps matches true;
                    // only locale entries are compared further.
                    if (!oldItem.equals(DefaultLanguageItem.INSTANCE)) {
                        if (oldItem instanceof LocaleItem) {
                            // The locales are turned into their BCP 47 language tags before
                            // Equality.areEqual sees them, so the result depends on the tag
                            // strings rather than on the Locale objects' own equality.
                            matches = Equality.areEqual(((LocaleItem) oldItem).locale.toLanguageTag(), ((LocaleItem) newItem).locale.toLanguageTag());
                        } else {
                            Exhaustive.fail();
                            return null;
                        }
                    }
                    result = matches;
                }
                return Boolean.valueOf(result);
            }
            case 2: {
                EntryItem oldItem = (EntryItem) first;
                EntryItem newItem = (EntryItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    // Keyed entries are matched by key alone, while the header and footer
                    // singletons need no test and return true from the preset matches value.
                    if (oldItem instanceof KeyedEntryItem) {
                        matches = Equality.areEqual(((KeyedEntryItem) oldItem).key, ((KeyedEntryItem) newItem).key);
                    } else if (!oldItem.equals(EntryHeaderItem.INSTANCE) && !oldItem.equals(EntryFooterItem.INSTANCE)) {
                        Exhaustive.fail();
                        return null;
                    }
                    result = matches;
                }
                return Boolean.valueOf(result);
            }
            case 3: {
                SavedListItem oldItem = (SavedListItem) first;
                SavedListItem newItem = (SavedListItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    // Saved items return early. A differing post or person id gives FALSE at once,
                    // while equal ids or the header singleton fall through to the TRUE below.
                    if (!oldItem.equals(SavedHeaderItem.INSTANCE)) {
                        if (oldItem instanceof SavedPostItem) {
                            // Both sides read the id through postView.getPost(), so each saved
                            // post item must carry a non-null postView whose post is non-null, or
                            // a NullPointerException is thrown; the ids are compared with !=.
                            if (((SavedPostItem) oldItem).postView.getPost().getId() != ((SavedPostItem) newItem).postView.getPost().getId()) {
                                return Boolean.FALSE;
                            }
                        } else if (oldItem instanceof SavedPersonItem) {
                            // Person entries follow the same pattern, reading the id through
                            // personView.getPerson() on both items.
                            if (((SavedPersonItem) oldItem).personView.getPerson().getId() != ((SavedPersonItem) newItem).personView.getPerson().getId()) {
                                return Boolean.FALSE;
                            }
                        } else {
                            Exhaustive.fail();
                            return null;
                        }
                    }
                    return Boolean.TRUE;
                }
                // Reached only when the runtime classes differ, so result is still false here.
                return Boolean.valueOf(result);
            }
            case 4: {
                ((Integer) first).intValue();
                ((Boolean) second).booleanValue();
                return Unit.INSTANCE;
            }
            case 5: {
                ThreadItem oldItem = (ThreadItem) first;
                ThreadItem newItem = (ThreadItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    boolean same = true;
                    // The thread header singleton gives TRUE outright at the end of this block;
                    // every other subtype returns from inside it.
                    if (!oldItem.equals(ThreadHeaderItem.INSTANCE)) {
                        if (oldItem instanceof ThreadCommentItem) {
                            // Example: comment items with commentId 5 and 5 return true, and 5 and
                            // 6 return false; matches is cleared only by this test.
                            if (((ThreadCommentItem) oldItem).commentId != ((ThreadCommentItem) newItem).commentId) {
                                matches = false;
                            }
                            return Boolean.valueOf(matches);
                        } else if (!(oldItem instanceof ThreadMoreItem)) {
                            // The loading singleton skips this block and returns the still-true
                            // same flag just after it, and the empty singleton returns TRUE
                            // directly.
                            if (!oldItem.equals(ThreadLoadingItem.INSTANCE)) {
                                if (oldItem.equals(ThreadEmptyItem.INSTANCE)) {
                                    return Boolean.TRUE;
                                }
                                if (oldItem instanceof ThreadPendingItem) {
                                    // Example: pending items with id 7 and 7 return true, and 7
                                    // and 8 return false; same is cleared only by this test.
                                    if (((ThreadPendingItem) oldItem).id != ((ThreadPendingItem) newItem).id) {
                                        same = false;
                                    }
                                    return Boolean.valueOf(same);
                                } else if (oldItem instanceof ThreadPostItem) {
                                    // Post rows are matched on the post id only, so two post items
                                    // that differ in other fields still return true here.
                                    if (((ThreadPostItem) oldItem).post.getId() == ((ThreadPostItem) newItem).post.getId()) {
                                        return Boolean.TRUE;
                                    }
                                    return Boolean.FALSE;
                                } else {
                                    Exhaustive.fail();
                                    return null;
                                }
                            }
                            return Boolean.valueOf(same);
                        } else {
                            // Any two ThreadMoreItem instances land here and return the untouched
                            // same flag, which is true, without any field being compared.
                            return Boolean.valueOf(same);
                        }
                    }
                    return Boolean.TRUE;
                }
                return Boolean.valueOf(result);
            }
            case 6: {
                // Checks only that first is a non-null String and that second unboxes to a
                // boolean, then returns Unit without comparing them.
                String old = (String) first;
                ((Boolean) second).booleanValue();
                old.getClass();
                return Unit.INSTANCE;
            }
            case 7: {
                KeyedItem oldItem = (KeyedItem) first;
                KeyedItem newItem = (KeyedItem) second;
                oldItem.getClass();
                newItem.getClass();
                // Unlike most kinds, no runtime-class check is made; any two KeyedItem values are
                // compared solely by their key fields through Equality.areEqual.
                return Boolean.valueOf(Equality.areEqual(oldItem.key, newItem.key));
            }
            case 8: {
                SectionItem oldItem = (SectionItem) first;
                SectionItem newItem = (SectionItem) second;
                oldItem.getClass();
                newItem.getClass();
                // Section items must share a runtime class before any field is read; the kind 9
                // branch below takes the same item type but returns a payload instead of a
                // Boolean.
                if (oldItem.getClass() == newItem.getClass()) {
                    Objects.checkIndex(0, 7);
                    if (oldItem instanceof ContentSectionItem) {
                        // Content sections use the item's full equals, so any differing field
                        // makes them unequal.
                        matches = oldItem.equals(newItem);
                    } else if (oldItem instanceof TitledSectionItem) {
                        // Titled sections compare title with String.equals, which throws
                        // NullPointerException if the old title is null; the header, footer,
                        // stateful and empty sections that follow need no test and stay true.
                        matches = ((TitledSectionItem) oldItem).title.equals(((TitledSectionItem) newItem).title);
                    } else if (!(oldItem instanceof HeaderSectionItem) && !(oldItem instanceof FooterSectionItem) && !(oldItem instanceof StatefulSectionItem) && !(oldItem instanceof EmptySectionItem)) {
                        Exhaustive.fail();
                        return null;
                    }
                    result = matches;
                }
                return Boolean.valueOf(result);
            }
            case 9: {
                SectionItem oldItem = (SectionItem) first;
                SectionItem newItem = (SectionItem) second;
                oldItem.getClass();
                newItem.getClass();
                // Only the new item is inspected. When it is a StatefulSectionItem its state
                // object is returned whatever the old item is, and any other new item gives null.
                // The old item is only null-checked.
                if (newItem instanceof StatefulSectionItem) {
                    return ((StatefulSectionItem) newItem).state;
                }
                return null;
            }
            case 10: {
                BrowseItem oldItem = (BrowseItem) first;
                BrowseItem newItem = (BrowseItem) second;
                oldItem.getClass();
                newItem.getClass();
                Objects.checkIndex(0, 4);
                // This kind has no class-equality check. A text or community item paired with a
                // different subtype returns false.
                if (!(oldItem instanceof BrowseHeaderItem)) {
                    // The instanceof test on newItem runs first, so a non-text new item
                    // short-circuits to false before its text is read; the texts are then compared
                    // with String.equals.
                    if (oldItem instanceof BrowseTextItem) {
                        matches = newItem instanceof BrowseTextItem && ((BrowseTextItem) oldItem).text.equals(((BrowseTextItem) newItem).text);
                    } else if (!(oldItem instanceof BrowseCommunityItem)) {
                        Exhaustive.fail();
                        return null;
                    } else {
                        // Community items compare ids read through communityView.getCommunity() on
                        // both sides, again guarded by an instanceof test on the new item.
                        matches = newItem instanceof BrowseCommunityItem && ((BrowseCommunityItem) oldItem).communityView.getCommunity().getId() == ((BrowseCommunityItem) newItem).communityView.getCommunity().getId();
                    }
                    if (!matches) {
                        return Boolean.FALSE;
                    }
                }
                // Reached when the old item is a header, with any new item, or when a text or
                // community comparison matched.
                return Boolean.TRUE;
            }
            case 11: {
                PersonListItem oldItem = (PersonListItem) first;
                PersonListItem newItem = (PersonListItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    Objects.checkIndex(0, 5);
                    // Person content items use full equals, text items use String.equals on text,
                    // and the header type needs no test and stays true.
                    if (oldItem instanceof PersonContentItem) {
                        matches = oldItem.equals(newItem);
                    } else if (oldItem instanceof PersonTextItem) {
                        matches = ((PersonTextItem) oldItem).text.equals(((PersonTextItem) newItem).text);
                    } else if (!(oldItem instanceof PersonHeaderItem)) {
                        if (oldItem instanceof PersonItem) {
                            // Person items compare ids read through personView.getPerson() with
                            // !=; only a mismatch clears matches.
                            if (((PersonItem) oldItem).personView.getPerson().getId() != ((PersonItem) newItem).personView.getPerson().getId()) {
                                matches = false;
                            }
                        } else {
                            Exhaustive.fail();
                            return null;
                        }
                    }
                    result = matches;
                }
                return Boolean.valueOf(result);
            }
            case 12: {
                // A null Long passes this cast, while a null PostView throws NullPointerException
                // at getClass; the branch then returns Unit.
                Long id = (Long) first;
                ((PostView) second).getClass();
                return Unit.INSTANCE;
            }
            case 13: {
                MessageListItem oldItem = (MessageListItem) first;
                MessageListItem newItem = (MessageListItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    if (oldItem instanceof MessageItem) {
                        // Messages and replies are compared by their id fields with ==. A
                        // MessageItem never matches a ReplyItem, even with equal ids, because the
                        // class check fails first.
                        matches = ((MessageItem) oldItem).id == ((MessageItem) newItem).id;
                    } else if (oldItem instanceof ReplyItem) {
                        matches = ((ReplyItem) oldItem).id == ((ReplyItem) newItem).id;
                    } else if (!oldItem.equals(MessageHeaderItem.INSTANCE) && !oldItem.equals(MessageEmptyItem.INSTANCE) && !oldItem.equals(MessageLoadingItem.INSTANCE)) {
                        Exhaustive.fail();
                        return null;
                    }
                    result = matches;
                }
                return Boolean.valueOf(result);
            }
            case 14: {
                String oldText = (String) first;
                String newText = (String) second;
                // Returns Unit once both arguments are non-null Strings; their contents are not
                // compared.
                oldText.getClass();
                newText.getClass();
                return Unit.INSTANCE;
            }
            case 15: {
                AccountListItem oldItem = (AccountListItem) first;
                AccountListItem newItem = (AccountListItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    // The header and footer singletons return TRUE, an account item returns TRUE
                    // only for an equal id field, and any other subtype goes to Exhaustive.fail.
                    if (!oldItem.equals(AccountHeaderItem.INSTANCE) && !oldItem.equals(AccountFooterItem.INSTANCE)) {
                        if (oldItem instanceof AccountItem) {
                            if (((AccountItem) oldItem).id == ((AccountItem) newItem).id) {
                                return Boolean.TRUE;
                            }
                            return Boolean.FALSE;
                        }
                        Exhaustive.fail();
                        return null;
                    }
                    return Boolean.TRUE;
                }
                return Boolean.valueOf(result);
            }
            case 16: {
                HistoryListItem oldItem = (HistoryListItem) first;
                HistoryListItem newItem = (HistoryListItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    if (!oldItem.equals(HistoryHeaderItem.INSTANCE) && !oldItem.equals(HistoryFooterItem.INSTANCE)) {
                        // History entries are matched on their id field with ==, for example ids
                        // 12 and 12 give TRUE and 12 and 13 give FALSE.
                        if (oldItem instanceof HistoryEntryItem) {
                            if (((HistoryEntryItem) oldItem).id == ((HistoryEntryItem) newItem).id) {
                                return Boolean.TRUE;
                            }
                            return Boolean.FALSE;
                        } else if (oldItem instanceof HistoryEmptyItem) {
                            return Boolean.TRUE;
                        } else {
                            Exhaustive.fail();
                            return null;
                        }
                    }
                    return Boolean.TRUE;
                }
                return Boolean.valueOf(result);
            }
            case 17: {
                DraftListItem oldItem = (DraftListItem) first;
                DraftListItem newItem = (DraftListItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    // The header and empty singletons keep matches true; only draft items are
                    // compared further.
                    if (!oldItem.equals(DraftHeaderItem.INSTANCE) && !oldItem.equals(DraftEmptyItem.INSTANCE)) {
                        if (oldItem instanceof DraftItem) {
                            // Drafts are matched by the key of their draft using the key's own
                            // equals, so the old item's draft and its key must both be non-null or
                            // a NullPointerException is thrown.
                            matches = ((DraftItem) oldItem).draft.key.equals(((DraftItem) newItem).draft.key);
                        } else {
                            Exhaustive.fail();
                            return null;
                        }
                    }
                    result = matches;
                }
                return Boolean.valueOf(result);
            }
            case 18: {
                // Like kind 6, this only checks for a non-null String and a second argument that
                // unboxes to a boolean, then returns Unit.
                String old = (String) first;
                ((Boolean) second).booleanValue();
                int initFlag = PreviewCommentDialogFragment.INIT_FLAG;
                old.getClass();
                return Unit.INSTANCE;
            }
            case 19: {
                // Null-checks a String and a PageRef, throwing NullPointerException on either
                // null, and returns Unit.
                String old = (String) first;
                PageRef pageRef = (PageRef) second;
                int initFlag = PreviewCommentDialogFragment.INIT_FLAG;
                old.getClass();
                pageRef.getClass();
                return Unit.INSTANCE;
            }
            case 20: {
                // Returns Unit once both Strings are non-null; their contents are not compared.
                String oldText = (String) first;
                String newText = (String) second;
                int initFlag = PreviewCommentDialogFragment.INIT_FLAG;
                oldText.getClass();
                newText.getClass();
                return Unit.INSTANCE;
            }
            case 21: {
                int count = (Integer) first;
                ListElement element = (ListElement) second;
                // Returns the count plus one, whatever the element holds. Example: a count of 3
                // gives 4. A null count throws NullPointerException on unboxing, and
                // Integer.MAX_VALUE wraps to Integer.MIN_VALUE under int overflow.
                return Integer.valueOf(count + 1);
            }
            case 22: {
                CommunityListItem oldItem = (CommunityListItem) first;
                CommunityListItem newItem = (CommunityListItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    // The community header type returns TRUE outright, text items compare with
                    // String.equals, key items use Equality.areEqual, and entries compare
                    // community ids with !=.
                    if (!(oldItem instanceof CommunityHeaderItem)) {
                        if (oldItem instanceof CommunityTextItem) {
                            matches = ((CommunityTextItem) oldItem).text.equals(((CommunityTextItem) newItem).text);
                        } else if (oldItem instanceof CommunityKeyItem) {
                            matches = Equality.areEqual(((CommunityKeyItem) oldItem).key, ((CommunityKeyItem) newItem).key);
                        } else if (oldItem instanceof CommunityEntryItem) {
                            if (((CommunityEntryItem) oldItem).community.id != ((CommunityEntryItem) newItem).community.id) {
                                matches = false;
                            }
                        } else if (!(oldItem instanceof HotCommunitiesItem) && !(oldItem instanceof TrendingCommunitiesItem) && !(oldItem instanceof NewCommunitiesItem) && !oldItem.equals(CommunityLoadingItem.INSTANCE) && !(oldItem instanceof CommunityEmptyItem)) {
                            Exhaustive.fail();
                            return null;
                        }
                        if (!matches) {
                            return Boolean.FALSE;
                        }
                    }
                    return Boolean.TRUE;
                }
                return Boolean.valueOf(result);
            }
            case 23: {
                SearchResultItem oldItem = (SearchResultItem) first;
                SearchResultItem newItem = (SearchResultItem) second;
                oldItem.getClass();
                newItem.getClass();
                // No class check is made, so any two search results whose result keys
                // Equality.areEqual reports equal count as the same item.
                return Boolean.valueOf(Equality.areEqual(oldItem.result.getKey(), newItem.result.getKey()));
            }
            case 24: {
                FeedListItem oldItem = (FeedListItem) first;
                FeedListItem newItem = (FeedListItem) second;
                oldItem.getClass();
                newItem.getClass();
                // Each feed subtype is matched on its own identifier once the classes agree, and
                // the header and footer singletons keep matches true.
                if (oldItem.getClass() == newItem.getClass()) {
                    if (oldItem instanceof PageLoadRequest) {
                        // Example: page load requests with pageToLoad 2 and 2 give TRUE, while 2
                        // and 3 give FALSE.
                        matches = ((PageLoadRequest) oldItem).pageToLoad == ((PageLoadRequest) newItem).pageToLoad;
                    } else if (oldItem instanceof FeedCommentItem) {
                        matches = ((FeedCommentItem) oldItem).commentView.getComment().getId() == ((FeedCommentItem) newItem).commentView.getComment().getId();
                    } else if (oldItem instanceof FeedCommunityItem) {
                        matches = ((FeedCommunityItem) oldItem).communityView.getCommunity().getId() == ((FeedCommunityItem) newItem).communityView.getCommunity().getId();
                    } else if (oldItem instanceof PostItem) {
                        // Posts are matched on the id reached through fetchedPost.postView.post,
                        // so every link in that chain must be non-null on both items.
                        matches = ((PostItem) oldItem).fetchedPost.postView.post.getId() == ((PostItem) newItem).fetchedPost.postView.post.getId();
                    } else if (oldItem instanceof FeedPersonItem) {
                        matches = ((FeedPersonItem) oldItem).personView.getPerson().getId() == ((FeedPersonItem) newItem).personView.getPerson().getId();
                    } else if (oldItem instanceof FeedPageItem) {
                        // Page items compare pageIndex with ==, so two pages at the same index
                        // count as the same row whatever else they hold.
                        matches = ((FeedPageItem) oldItem).pageIndex == ((FeedPageItem) newItem).pageIndex;
                    } else if (!oldItem.equals(FeedHeaderItem.INSTANCE) && !oldItem.equals(FeedFooterItem.INSTANCE)) {
                        Exhaustive.fail();
                        return null;
                    }
                    result = matches;
                }
                return Boolean.valueOf(result);
            }
            case 25: {
                SettingsListItem oldItem = (SettingsListItem) first;
                SettingsListItem newItem = (SettingsListItem) second;
                oldItem.getClass();
                newItem.getClass();
                // Unlike the other kinds that check classes, a class mismatch clears matches
                // instead of leaving result false; for example, a text item paired with a key item
                // yields FALSE through the shared return.
                if (oldItem.getClass() != newItem.getClass()) {
                    matches = false;
                } else if (oldItem instanceof SettingsTextItem) {
                    matches = Equality.areEqual(((SettingsTextItem) oldItem).text, ((SettingsTextItem) newItem).text);
                } else if (oldItem instanceof SettingsKeyItem) {
                    matches = Equality.areEqual(((SettingsKeyItem) oldItem).key, ((SettingsKeyItem) newItem).key);
                } else if (!oldItem.equals(SettingsHeaderItem.INSTANCE) && !oldItem.equals(SettingsFooterItem.INSTANCE)) {
                    Exhaustive.fail();
                    return null;
                }
                return Boolean.valueOf(matches);
            }
            case 26: {
                FavoriteItem oldItem = (FavoriteItem) first;
                FavoriteItem newItem = (FavoriteItem) second;
                oldItem.getClass();
                newItem.getClass();
                if (oldItem.getClass() == newItem.getClass()) {
                    if (!oldItem.equals(FavoriteHeaderItem.INSTANCE) && !oldItem.equals(FavoriteFooterItem.INSTANCE)) {
                        if (oldItem instanceof FavoriteIdItem) {
                            // Id items compare their id fields with ==.
                            matches = ((FavoriteIdItem) oldItem).id == ((FavoriteIdItem) newItem).id;
                        } else if (oldItem instanceof FavoriteTitleItem) {
                            // The old item's entry title is compared against
                            // newItem.getCommunity().getTitle(), not against a field of the same
                            // subtype, so the new item's community must be non-null.
                            matches = Equality.areEqual(((FavoriteTitleItem) oldItem).entry.title, newItem.getCommunity().getTitle());
                        } else if (oldItem.getCommunity().getId() != newItem.getCommunity().getId()) {
                            matches = false;
                        }
                        if (!matches) {
                            return Boolean.FALSE;
                        }
                    }
                    return Boolean.TRUE;
                }
                return Boolean.valueOf(result);
            }
            case 27: {
                FavoriteItem oldItem = (FavoriteItem) first;
                FavoriteItem newItem = (FavoriteItem) second;
                oldItem.getClass();
                newItem.getClass();
                // No class check is made. Header, footer, id and title items are treated as
                // unchanged and return TRUE with any new item, while every other subtype returns
                // the old item's equals applied to the new one.
                if (!oldItem.equals(FavoriteHeaderItem.INSTANCE) && !oldItem.equals(FavoriteFooterItem.INSTANCE) && !(oldItem instanceof FavoriteIdItem) && !(oldItem instanceof FavoriteTitleItem)) {
                    return Boolean.valueOf(oldItem.equals(newItem));
                }
                return Boolean.TRUE;
            }
            case 28: {
                BlockedCommunityItem oldItem = (BlockedCommunityItem) first;
                BlockedCommunityItem newItem = (BlockedCommunityItem) second;
                oldItem.getClass();
                newItem.getClass();
                // Blocked communities are matched on the id of the community inside
                // blockedCommunity, with no class check, so only that id decides the result.
                if (oldItem.blockedCommunity.getCommunity().getId() == newItem.blockedCommunity.getCommunity().getId()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            default: {
                FilterItem oldItem = (FilterItem) first;
                FilterItem newItem = (FilterItem) second;
                oldItem.getClass();
                newItem.getClass();
                // Filters are matched by filter.id alone with ==, so differences in other filter
                // fields do not change the result.
                if (oldItem.filter.id == newItem.filter.id) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }
    }
}
