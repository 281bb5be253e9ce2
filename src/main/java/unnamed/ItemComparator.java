/*
 * Implements a two-argument Kotlin function whose behaviour is fixed by the operation code given
 * at construction. invoke switches on that code on every call and casts both arguments to the
 * types the code expects. Most codes decide whether two list items stand for the same entry and
 * return a Boolean: usually both must share a runtime class, then the subtype picks what is
 * compared, such as an id, a key, a file path or the whole value. Code 12 joins text, code 13
 * returns a depth difference, code 4 returns null, and the remaining codes only check their
 * arguments and return Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.api.dto.lemmy.CommunityView;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment;
import com.quarerix.summit.lemmy.contentDetails.ContentDetailsDialogFragment;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class ItemComparator implements Function2 {
    /**
     * Picks the branch of invoke: 0 to 28 each have a case, and every other value, negative ones
     * included, takes the default case.
     */
    public final int operation;

    public ItemComparator(int operation) {
        this.operation = operation;
    }

    @Override
    public final Object invoke(Object prev, Object next) {
        int i = this.operation;
        Unit unit = Unit.INSTANCE;
        // Holds the answer of the item comparisons and stays false unless a branch sets it, so
        // items of different classes give false without any field being read.
        boolean z = false;
        switch (i) {
            case 0:
                EntryItem prev2 = (EntryItem) prev;
                EntryItem next2 = (EntryItem) next;
                // getClass() on each argument throws NullPointerException for null, so a null item
                // fails here; the same pattern guards the arguments in the other cases.
                prev2.getClass();
                next2.getClass();
                // An EntryDataItem against an EntryPlainItem, for example, skips every branch
                // below and returns false.
                if (prev2.getClass() == next2.getClass()) {
                    // Static, plain and extra kinds have no field to compare, so any two of the
                    // same class match. Data items need equal entry.data.id; for example, 7 and 7
                    // give true, while 7 and 8 give false.
                    if (prev2.equals(EntryStaticItem.INSTANCE)) {
                        z = true;
                    } else if (prev2 instanceof EntryDataItem) {
                        // Only the numeric id two levels down is compared, so other changes to the
                        // entry leave the match true.
                        if (((EntryDataItem) prev2).entry.data.id == ((EntryDataItem) next2).entry.data.id) {
                            z = true;
                        }
                    } else if ((prev2 instanceof EntryPlainItem) || (prev2 instanceof EntryExtraItem)) {
                        z = true;
                    } else {
                        // Reached only for an EntryItem class the branches do not name; if
                        // noBranchMatched returns, the result is null rather than a Boolean. The
                        // later cases use the same fallback.
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 1:
                SectionItem prev3 = (SectionItem) prev;
                SectionItem next3 = (SectionItem) next;
                prev3.getClass();
                next3.getClass();
                // For section items, keys are compared with Equality.areEqual, values and texts
                // with the left item's equals, and the static kind always matches; matches then
                // sets z.
                if (prev3.getClass() == next3.getClass()) {
                    Objects.checkIndex(0, 5);
                    boolean matches;
                    if (prev3 instanceof SectionKeyItem) {
                        matches = Equality.areEqual(((SectionKeyItem) prev3).key, ((SectionKeyItem) next3).key);
                    }
                    else if (prev3 instanceof SectionValueItem) {
                        matches = ((SectionValueItem) prev3).value.equals(((SectionValueItem) next3).value);
                    }
                    else if (prev3 instanceof SectionTextItem) {
                        matches = ((SectionTextItem) prev3).text.equals(((SectionTextItem) next3).text);
                    }
                    else if (prev3 instanceof SectionStaticItem) {
                        matches = true;
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                    if (matches) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            // Picker entries match on entry.id, and the static singleton matches any item of its
            // class.
            case 2:
                PickerItem prev4 = (PickerItem) prev;
                PickerItem next4 = (PickerItem) next;
                prev4.getClass();
                next4.getClass();
                if (prev4.getClass() == next4.getClass()) {
                    if (prev4 instanceof PickerEntryItem) {
                        if (((PickerEntryItem) prev4).entry.id == ((PickerEntryItem) next4).entry.id) {
                            z = true;
                        }
                    } else if (prev4.equals(PickerStaticItem.INSTANCE)) {
                        z = true;
                    } else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 3:
                // Uses plain equals on the whole value; this case has no class check, so the
                // outcome rests on the left object's equals alone.
                prev.getClass();
                next.getClass();
                return Boolean.valueOf(prev.equals(next));

            case 4:
                // The arguments are only null-checked, and the caller always gets null back.
                prev.getClass();
                next.getClass();
                return null;
            // Case 5, cases 16 to 18 and cases 25 onwards compare nothing: each casts and
            // null-checks its two arguments and returns Unit, so a wrong type or a null fails with
            // an exception instead.
            case 5: {
                ((Integer) prev).getClass();
                ((Boolean) next).getClass();
                int initMarker = AddOrEditCommentFragment.classInitMarker;
                return unit;
            }
            // For tab items, id items compare id, data items compare data.id, and the static
            // singleton matches its own class.
            case 6:
                TabItem prev5 = (TabItem) prev;
                TabItem next5 = (TabItem) next;
                prev5.getClass();
                next5.getClass();
                if (prev5.getClass() == next5.getClass()) {
                    if (prev5 instanceof TabIdItem) {
                        if (((TabIdItem) prev5).id == ((TabIdItem) next5).id) {
                            z = true;
                        }
                    } else if (prev5 instanceof TabDataItem) {
                        if (((TabDataItem) prev5).data.id == ((TabDataItem) next5).data.id) {
                            z = true;
                        }
                    } else if (prev5.equals(TabStaticItem.INSTANCE)) {
                        z = true;
                    } else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 7:
                FileItem prev6 = (FileItem) prev;
                FileItem next6 = (FileItem) next;
                prev6.getClass();
                next6.getClass();
                if (prev6.getClass() == next6.getClass()) {
                    // Files are matched by entry.file.getPath(), so two ioeLogs items for the same
                    // path count as one entry even if other fields differ.
                    if (prev6 instanceof ioeLogs) {
                        if (Equality.areEqual(((ioeLogs) prev6).entry.file.getPath(), ((ioeLogs) next6).entry.file.getPath())) {
                            z = true;
                        }
                    } else if (prev6.equals(FileStaticItem.INSTANCE)) {
                        z = true;
                    } else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 8:
                // Among option items, only data items compare a field, option.id; the static,
                // plain, spacer and extra kinds match any partner of the same class.
                OptionItem prev7 = (OptionItem) prev;
                OptionItem next7 = (OptionItem) next;
                prev7.getClass();
                next7.getClass();
                if (prev7.getClass() == next7.getClass()) {
                    if (prev7.equals(OptionStaticItem.INSTANCE)) {
                        z = true;
                    }
                    else if (prev7 instanceof OptionDataItem) {
                        if (((OptionDataItem) prev7).option.id == ((OptionDataItem) next7).option.id) {
                            z = true;
                        }
                    }
                    else if ((prev7 instanceof OptionPlainItem) || prev7.equals(OptionSpacerItem.INSTANCE)) {
                        z = true;
                    }
                    else if (prev7 instanceof OptionExtraItem) {
                        z = true;
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 9:
                ParseResult prev8 = (ParseResult) prev;
                ParseResult next8 = (ParseResult) next;
                prev8.getClass();
                next8.getClass();
                if (prev8.getClass() == next8.getClass()) {
                    // Tagged2None matches itself, and Tagged2A results match when
                    // resolveInfo.resolvePackageName is equal, for example two results naming the
                    // same package.
                    if (prev8.equals(Tagged2None.INSTANCE)) {
                        z = true;
                    }
                    else if (prev8 instanceof Tagged2A) {
                        if (Equality.areEqual(((Tagged2A) prev8).resolveInfo.resolvePackageName, ((Tagged2A) next8).resolveInfo.resolvePackageName)) {
                            z = true;
                        }
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 10:
                RowState prev9 = (RowState) prev;
                RowState next9 = (RowState) next;
                prev9.getClass();
                next9.getClass();
                // There is no class check here: two RowState values match exactly when their id
                // values are equal.
                if (prev9.id == next9.id) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 11:
                CellState prev10 = (CellState) prev;
                CellState next10 = (CellState) next;
                prev10.getClass();
                next10.getClass();
                // Cells follow the same rule as rows, so id alone decides, again without a class
                // check.
                if (prev10.id == next10.id) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 12:
                // Works as a fold step, with prev as the text so far and next as the part to add.
                // Empty text and part A give A's toString; then "A" and part B give "A, B", so no
                // leading separator ever appears.
                String prev11 = (String) prev;
                LabelPart next11 = (LabelPart) next;
                prev11.getClass();
                next11.getClass();
                if (prev11.length() == 0) {
                    return next11.toString();
                }
                return prev11 + ", " + next11;
            case 13:
                DepthEntry prev12 = (DepthEntry) prev;
                DepthEntry next12 = (DepthEntry) next;
                // Returns the difference of the two depth() values as a comparator result. Depths
                // 3 and 5 give -2, so the shallower entry sorts first in ascending order.
                return Integer.valueOf(prev12.depth() - next12.depth());
            case 14:
                FeedItem prev13 = (FeedItem) prev;
                FeedItem next13 = (FeedItem) next;
                prev13.getClass();
                next13.getClass();
                // For feed items, id items compare id, community items compare the community id,
                // key items compare key with ==, and the static singleton matches its own class.
                if (prev13.getClass() == next13.getClass()) {
                    if (prev13 instanceof FeedIdItem) {
                        if (((FeedIdItem) prev13).id == ((FeedIdItem) next13).id) {
                            z = true;
                        }
                    }
                    else if (prev13 instanceof FeedCommunityItem) {
                        // Two feed items showing the same community match even if the rest of the
                        // community view has changed, because only getCommunity().getId() is
                        // compared.
                        if (((FeedCommunityItem) prev13).value.getCommunity().getId() == ((FeedCommunityItem) next13).value.getCommunity().getId()) {
                            z = true;
                        }
                    }
                    else if (prev13.equals(FeedStaticItem.INSTANCE)) {
                        z = true;
                    }
                    else if (prev13 instanceof FeedKeyItem) {
                        if (((FeedKeyItem) prev13).key == ((FeedKeyItem) next13).key) {
                            z = true;
                        }
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 15:
                CommunityEntry prev14 = (CommunityEntry) prev;
                CommunityEntry next14 = (CommunityEntry) next;
                prev14.getClass();
                next14.getClass();
                if (prev14.getClass() == next14.getClass()) {
                    Objects.checkIndex(0, 5);
                    // Community view entries hold an untyped value, which is null-checked and cast
                    // to CommunityView before the community ids are compared.
                    if (prev14 instanceof CommunityViewEntry) {
                        Object prevValue = ((CommunityViewEntry) prev14).value;
                        prevValue.getClass();
                        int id = ((CommunityView) prevValue).getCommunity().getId();
                        Object nextValue = ((CommunityViewEntry) next14).value;
                        nextValue.getClass();
                        if (id == ((CommunityView) nextValue).getCommunity().getId()) {
                            z = true;
                        }
                    }
                    else if (prev14 instanceof CommunityIdEntry) {
                        // Id and key entries compare their field with ==, and the static entry
                        // matches any entry of its class.
                        if (((CommunityIdEntry) prev14).id == ((CommunityIdEntry) next14).id) {
                            z = true;
                        }
                    }
                    else if (prev14 instanceof CommunityKeyEntry) {
                        if (((CommunityKeyEntry) prev14).key == ((CommunityKeyEntry) next14).key) {
                            z = true;
                        }
                    }
                    else if (prev14 instanceof CommunityStaticEntry) {
                        z = true;
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 16:
                ((String) prev).getClass();
                ((String) next).getClass();
                return unit;
            case 17: {
                String text = (String) prev;
                ((Boolean) next).booleanValue();
                text.getClass();
                return unit;
            }
            case 18:
                ((String) prev).getClass();
                ((PageRef) next).getClass();
                return unit;
            case 19:
                CommunitySelectorItem prev15 = (CommunitySelectorItem) prev;
                CommunitySelectorItem next15 = (CommunitySelectorItem) next;
                prev15.getClass();
                next15.getClass();
                // For community selector items, A and home items compare item.getKey() with
                // equals, and E items compare value with Equality.areEqual. The header, D, plain
                // and None kinds always match a same-class partner.
                if (prev15.getClass() == next15.getClass()) {
                    if (prev15.equals(SelectableNone.INSTANCE)) {
                        z = true;
                    }
                    else if (prev15 instanceof SelectableA) {
                        z = ((SelectableA) prev15).item.getKey().equals(((SelectableA) next15).item.getKey());
                    }
                    else if (prev15 instanceof HomeCommunityItem) {
                        z = ((HomeCommunityItem) prev15).item.getKey().equals(((HomeCommunityItem) next15).item.getKey());
                    }
                    else if (prev15 instanceof SelectableC) {
                        // Refs are compared through the string that CommunityRefUtils.toApiString
                        // makes from them, so two ref objects that give the same string count as
                        // the same community.
                        z = CommunityRefUtils.toApiString(((SelectableC) prev15).ref).equals(CommunityRefUtils.toApiString(((SelectableC) next15).ref));
                    }
                    else if ((prev15 instanceof SubscriptionHeaderItem) || prev15.equals(SelectableD.INSTANCE)) {
                        z = true;
                    }
                    else if (prev15 instanceof SelectableE) {
                        z = Equality.areEqual(((SelectableE) prev15).value, ((SelectableE) next15).value);
                    }
                    else if (prev15 instanceof ModeratedCommunityItem) {
                        z = CommunityRefUtils.toApiString(((ModeratedCommunityItem) prev15).ref).equals(CommunityRefUtils.toApiString(((ModeratedCommunityItem) next15).ref));
                    }
                    else if (prev15 instanceof CommunitySelectorPlainItem) {
                        z = true;
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                }
                return Boolean.valueOf(z);
            case 20:
                ResultItem prev16 = (ResultItem) prev;
                ResultItem next16 = (ResultItem) next;
                prev16.getClass();
                next16.getClass();
                // For result items, plain items use full equals and key items use
                // Equality.areEqual on key. Value and text items use the left field's equals,
                // community items the community id, and data items data.id.
                if (prev16.getClass() == next16.getClass()) {
                    Objects.checkIndex(0, 7);
                    boolean matches;
                    if (prev16 instanceof ResultPlainItem) {
                        matches = prev16.equals(next16);
                    }
                    else if (prev16 instanceof ResultKeyItem) {
                        matches = Equality.areEqual(((ResultKeyItem) prev16).key, ((ResultKeyItem) next16).key);
                    }
                    else if (prev16 instanceof ResultValueItem) {
                        matches = ((ResultValueItem) prev16).value.equals(((ResultValueItem) next16).value);
                    }
                    else if (prev16 instanceof ResultCommunityItem) {
                        // Only the community id is compared, so other changes in the view leave
                        // the match true.
                        matches = ((ResultCommunityItem) prev16).communityView.getCommunity().getId() == ((ResultCommunityItem) next16).communityView.getCommunity().getId();
                    }
                    else if (prev16 instanceof ResultDataItem) {
                        matches = ((ResultDataItem) prev16).data.id == ((ResultDataItem) next16).data.id;
                    }
                    else if (prev16 instanceof ResultTextItem) {
                        matches = ((ResultTextItem) prev16).text.equals(((ResultTextItem) next16).text);
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                    if (matches) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 21:
                DetailItem prev17 = (DetailItem) prev;
                DetailItem next17 = (DetailItem) next;
                prev17.getClass();
                next17.getClass();
                // For detail items, post and content items compare getStableId(), text items
                // compare text, and nested items compare entry.key. Header, divider, loading,
                // empty, error and footer items carry nothing to compare, so any same-class pair
                // matches.
                if (prev17.getClass() == next17.getClass()) {
                    Objects.checkIndex(0, 11);
                    boolean matches;
                    if ((prev17 instanceof DetailHeaderItem) || (prev17 instanceof DetailDividerItem)) {
                        matches = true;
                    }
                    else if (prev17 instanceof DetailPostItem) {
                        // Posts compare the stable id of their content, the same value that
                        // content items compare directly.
                        matches = ((DetailPostItem) prev17).post.getContent().getStableId() == ((DetailPostItem) next17).post.getContent().getStableId();
                    }
                    else if (prev17 instanceof DetailContentItem) {
                        matches = ((DetailContentItem) prev17).content.getStableId() == ((DetailContentItem) next17).content.getStableId();
                    }
                    else if (prev17 instanceof DetailLoadingItem) {
                        matches = true;
                    }
                    else if (prev17 instanceof DetailTextItem) {
                        matches = ((DetailTextItem) prev17).text.equals(((DetailTextItem) next17).text);
                    }
                    else if (prev17 instanceof DetailNestedItem) {
                        // Nested items match on entry.key, using equals on the left item's key.
                        matches = ((DetailNestedItem) prev17).entry.key.equals(((DetailNestedItem) next17).entry.key);
                    }
                    else if ((prev17 instanceof DetailEmptyItem) || (prev17 instanceof DetailErrorItem) || (prev17 instanceof DetailFooterItem)) {
                        matches = true;
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                    if (matches) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 22:
                ThreadItem prev18 = (ThreadItem) prev;
                ThreadItem next18 = (ThreadItem) next;
                prev18.getClass();
                next18.getClass();
                // For thread items, value items compare value, community items the community id,
                // and key items Equality.areEqual on key. The plain and static kinds match any
                // same-class partner.
                if (prev18.getClass() == next18.getClass()) {
                    boolean matches;
                    if (prev18 instanceof ThreadValueItem) {
                        matches = ((ThreadValueItem) prev18).value.equals(((ThreadValueItem) next18).value);
                    }
                    else if (prev18 instanceof ThreadPlainItem) {
                        matches = true;
                    }
                    else if (prev18 instanceof ThreadCommunityItem) {
                        matches = ((ThreadCommunityItem) prev18).communityView.getCommunity().getId() == ((ThreadCommunityItem) next18).communityView.getCommunity().getId();
                    }
                    else if (prev18 instanceof ThreadKeyItem) {
                        matches = Equality.areEqual(((ThreadKeyItem) prev18).key, ((ThreadKeyItem) next18).key);
                    }
                    else if (prev18.equals(ThreadStaticItem.INSTANCE)) {
                        matches = true;
                    }
                    else {
                        WhenChecks.noBranchMatched();
                        return null;
                    }
                    if (matches) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 23:
                PanelItem prev19 = (PanelItem) prev;
                PanelItem next19 = (PanelItem) next;
                prev19.getClass();
                next19.getClass();
                // Only the key decides, so two panel items of different kinds that share a key are
                // treated as the same item.
                return Boolean.valueOf(Equality.areEqual(prev19.key, next19.key));
            // No runtime class check is made here, except that indexed items compare index only
            // with other indexed items. Value and data items use full equality.
            case 24:
                PanelItem prev20 = (PanelItem) prev;
                PanelItem next20 = (PanelItem) next;
                prev20.getClass();
                next20.getClass();
                // A header on the left matches whatever is on the right, but an indexed item on
                // the left against a header on the right gives false, so the result depends on
                // argument order.
                if (prev20 instanceof PanelHeaderItem) {
                    z = true;
                }
                else if (prev20 instanceof PanelIndexedItem) {
                    // For example, indexes 2 and 2 give true, while 2 and 3 give false.
                    if ((next20 instanceof PanelIndexedItem) && ((PanelIndexedItem) prev20).index == ((PanelIndexedItem) next20).index) {
                        z = true;
                    }
                }
                else if ((prev20 instanceof PanelTitleItem) || (prev20 instanceof PanelDividerItem) || (prev20 instanceof PanelSpacerItem) || (prev20 instanceof PanelLoadingItem) || (prev20 instanceof PanelEmptyItem)) {
                    // Title, divider, spacer, loading and empty kinds, like footer and static
                    // below, match any right-hand item, because next is not inspected for them.
                    z = true;
                }
                else if (prev20 instanceof PanelValueItem) {
                    // Value and data items need full equality, so any changed field makes them
                    // different items.
                    z = prev20.equals(next20);
                }
                else if (prev20 instanceof PanelDataItem) {
                    z = prev20.equals(next20);
                }
                else if ((prev20 instanceof PanelFooterItem) || prev20.equals(PanelStaticItem.INSTANCE)) {
                    z = true;
                }
                else {
                    WhenChecks.noBranchMatched();
                    return null;
                }
                return Boolean.valueOf(z);
            case 25: {
                String text = (String) prev;
                PageRef ref = (PageRef) next;
                int initMarker = ContentDetailsDialogFragment.classInitMarker;
                text.getClass();
                ref.getClass();
                return unit;
            }
            case 26: {
                String text = (String) prev;
                String other = (String) next;
                int initMarker = ContentDetailsDialogFragment.classInitMarker;
                text.getClass();
                other.getClass();
                return unit;
            }
            case 27: {
                String text = (String) prev;
                ((Boolean) next).getClass();
                int initMarker = ContentDetailsDialogFragment.classInitMarker;
                text.getClass();
                return unit;
            }
            case 28: {
                String text = (String) prev;
                PageRef ref = (PageRef) next;
                int initMarker = ContentDetailsDialogFragment.classInitMarker;
                text.getClass();
                ref.getClass();
                return unit;
            }
            // Values outside 0 to 28 land here and must pass two non-null Strings.
            default: {
                String text = (String) prev;
                String other = (String) next;
                int initMarker = ContentDetailsDialogFragment.classInitMarker;
                text.getClass();
                other.getClass();
                return unit;
            }
        }
    }
}
