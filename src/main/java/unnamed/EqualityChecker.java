/*
 * One two-argument function whose behavior is chosen by an integer variant fixed at construction,
 * so a single class serves many callbacks. The comparison variants return a Boolean, mostly by
 * matching ids, keys or payloads, and many of them first require both arguments to have the same
 * runtime class. Variants 18 to 20 fold over context elements, counting, finding or collecting
 * thread-local ones. The other variants only cast or null-check their arguments and return Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.models.PostView;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class EqualityChecker implements Function2 {
  /**
   * Selects the branch of invoke. Any value outside 0 to 25 takes the default branch, which
   * compares settings items.
   */
  public final int variant;

  public EqualityChecker(int i) {
    this.variant = i;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    int i = this.variant;
    Boolean bool = null;
    Unit unit = Unit.INSTANCE;
    // In variant 22 and the default branch, z is the running result: it starts true and is cleared
    // when a compared field differs. z2 is the value returned and starts false.
    boolean z = true;
    boolean z2 = false;
    switch (i) {
      case 0:
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        ItemWrapper itemWrapper2 = (ItemWrapper) obj2;
        // Calling getClass() here works as a null check, so a null argument throws
        // NullPointerException before any ids are compared.
        itemWrapper.getClass();
        itemWrapper2.getClass();
        // Items count as the same when their ids match, even if other contents differ. For
        // example, ids 42 and 42 give true.
        if (itemWrapper.item.getId() == itemWrapper2.item.getId()) {
          z2 = true;
        }
        return Boolean.valueOf(z2);
      case 1:
        PostWrapper postWrapper = (PostWrapper) obj;
        PostWrapper postWrapper2 = (PostWrapper) obj2;
        postWrapper.getClass();
        postWrapper2.getClass();
        if (postWrapper.item.getData().getNumericId() == postWrapper2.item.getData().getNumericId()) {
          z2 = true;
        }
        return Boolean.valueOf(z2);
      case 2:
        String str = (String) obj;
        String str2 = (String) obj2;
        str.getClass();
        return unit;
      case 3:
        String str3 = (String) obj;
        str3.getClass();
        ((PageRef) obj2).getClass();
        return unit;
      case 4:
        CommentView commentView = (CommentView) obj;
        ((Integer) obj2).intValue();
        commentView.getClass();
        return unit;
      case 5:
        String str11 = (String) obj;
        String str12 = (String) obj2;
        str11.getClass();
        return unit;
      case 6:
        String str4 = (String) obj;
        String str5 = (String) obj2;
        str4.getClass();
        str5.getClass();
        return unit;
      case 7:
        obj.getClass();
        obj2.getClass();
        // Objects of different runtime classes are never equal. Because both classes match, obj2
        // is also a CommentView whenever obj is one, so the cast below holds.
        if (obj.getClass() == obj2.getClass()) {
          Objects.checkIndex(0, 3);
          // Any two PostView values of the same class count as equal, while comment views must
          // also share a comment id.
          if (obj instanceof PostView || (obj instanceof CommentView && ((CommentView) obj).getComment().getId() == ((CommentView) obj2).getComment().getId())) {
            z2 = true;
          }
        }
        return Boolean.valueOf(z2);
      case 8:
        String str6 = (String) obj;
        String str7 = (String) obj2;
        str6.getClass();
        str7.getClass();
        return unit;
      case 9:
        PostView postView = (PostView) obj;
        ((Integer) obj2).intValue();
        postView.getClass();
        return unit;
      case 10:
        String str8 = (String) obj;
        str8.getClass();
        ((PageRef) obj2).getClass();
        return unit;
      case 11:
        CommentWrapper commentWrapper = (CommentWrapper) obj;
        CommentWrapper commentWrapper2 = (CommentWrapper) obj2;
        commentWrapper.getClass();
        commentWrapper2.getClass();
        if (commentWrapper.item.getData().getItemId() == commentWrapper2.item.getData().getItemId()) {
          z2 = true;
        }
        return Boolean.valueOf(z2);
      case 12:
        String str9 = (String) obj;
        String str10 = (String) obj2;
        str9.getClass();
        str10.getClass();
        return unit;
      case 13:
        PostView postView2 = (PostView) obj;
        ((Integer) obj2).intValue();
        postView2.getClass();
        return unit;
      case 14:
        Long longValue = (Long) obj;
        ((PostView) obj2).getClass();
        return unit;
      case 15:
        Long longValue2 = (Long) obj;
        PostView postView3 = (PostView) obj2;
        return unit;
      case 16:
        ((RowHeader) obj).getClass();
        ((RowHeader) obj2).getClass();
        // Placeholder and item headers match whenever their classes match, and value headers also
        // need equal keys. Any other class that is not RowHeaderNone is logged and yields null
        // instead of a Boolean.
        if (obj.getClass() == obj2.getClass()) {
          if (obj instanceof RowHeaderPlaceholder ? true : obj instanceof RowHeaderItem) {
            z2 = true;
          } else if (obj instanceof RowHeaderValue) {
            if (Equality.areEqual(((RowHeaderValue) obj).item.key, ((RowHeaderValue) obj2).item.key)) {
              z2 = true;
            }
          } else {
            if (obj.equals(RowHeaderNone.INSTANCE)) {
              z2 = true;
            } else {
              Logger3.unexpectedCase();
              return null;
            }
          }
        }
        return Boolean.valueOf(z2);
      case 17:
        ((Tag) obj).getClass();
        ((Tag) obj2).getClass();
        if (obj.getClass() == obj2.getClass()) {
          if (obj instanceof NamedTag) {
            // Named tags match on the numeric id of their item. The TagOne and TagTwo singletons
            // match whenever the classes match.
            if (((NamedTag) obj).item.id == ((NamedTag) obj2).item.id) {
              z2 = true;
            }
          } else {
            if (obj.equals(TagOne.INSTANCE) ? true : obj.equals(TagTwo.INSTANCE)) {
              z2 = true;
            } else {
              Logger3.unexpectedCase();
              return null;
            }
          }
        }
        return Boolean.valueOf(z2);
      case 18:
        // Counts thread-local elements during a fold. An Integer accumulator is used as the count,
        // any other accumulator counts as 1, and each thread-local element adds one. For example,
        // accumulator 2 gives 3 and a non-Integer accumulator gives 2. An accumulator of 0 returns
        // the element itself, and other elements leave the accumulator unchanged.
        ContextElement contextElement = (ContextElement) obj2;
        if (contextElement instanceof ThreadLocalContextElement) {
          int intValue = obj instanceof Integer ? (Integer) obj : 1;
          if (intValue == 0) {
            return contextElement;
          }
          return Integer.valueOf(intValue + 1);
        }
        return obj;
      case 19:
        ThreadLocalContextElement threadLocalContextElement = (ThreadLocalContextElement) obj;
        ContextElement contextElement2 = (ContextElement) obj2;
        // Keeps the first thread-local element found. A non-null accumulator is returned
        // unchanged; otherwise the current element is taken if it is thread-local, or else the
        // result is null.
        return threadLocalContextElement != null ? threadLocalContextElement : contextElement2 instanceof ThreadLocalContextElement ? (ThreadLocalContextElement) contextElement2 : null;
      case 20:
        ThreadLocalCollector threadLocalCollector = (ThreadLocalCollector) obj;
        ContextElement contextElement3 = (ContextElement) obj2;
        if (contextElement3 instanceof ThreadLocalContextElement) {
          ThreadLocalContextElement threadLocalContextElement2 = (ThreadLocalContextElement) contextElement3;
          // Stores the element's current value and the element itself at the same index in two
          // parallel arrays, then advances the index. For example, index 0 fills values[0] and
          // tags[0] and leaves index 1. The arrays need a slot for every thread-local element
          // folded, or the store throws ArrayIndexOutOfBoundsException.
          Object obj3 = threadLocalContextElement2.currentValue();
          Object[] objArr = threadLocalCollector.values;
          int i2 = threadLocalCollector.index;
          objArr[i2] = obj3;
          ThreadLocalContextElement[] threadLocalContextElementArr = threadLocalCollector.tags;
          threadLocalCollector.index = i2 + 1;
          threadLocalContextElementArr[i2] = threadLocalContextElement2;
        }
        return threadLocalCollector;
      case 21:
        ((SealedValue) obj).getClass();
        ((SealedValue) obj2).getClass();
        Objects.checkIndex(0, 3);
        // obj2 is cast to the same subtype as obj without a class comparison, so callers pass
        // matching subtypes, and a mismatch throws ClassCastException. A subtype other than ValueA
        // or ValueB is logged and yields null.
        if (obj instanceof ValueA) {
          if (Equality.areEqual(((ValueA) obj).value, ((ValueA) obj2).value)) {
            z2 = true;
          }
        } else if (obj instanceof ValueB) {
          if (((ValueB) obj).value.equals(((ValueB) obj2).value)) {
            z2 = true;
          }
        } else {
          Logger3.unexpectedCase();
          return null;
        }
        return Boolean.valueOf(z2);
      case 22:
        ((SealedState) obj).getClass();
        ((SealedState) obj2).getClass();
        if (obj.getClass() == obj2.getClass()) {
          Objects.checkIndex(0, 5);
          // Each state subtype compares its single field. StateD compares the key of its item's
          // data through Equality.areEqual.
          if (obj instanceof StateA) {
            if (((StateA) obj).value != ((StateA) obj2).value) {
              z = false;
            }
          } else if (obj instanceof StateB) {
            if (((StateB) obj).value != ((StateB) obj2).value) {
              z = false;
            }
          } else if (obj instanceof StateC) {
            if (((StateC) obj).value != ((StateC) obj2).value) {
              z = false;
            }
          } else if (obj instanceof StateD) {
            if (!Equality.areEqual(((StateD) obj).item.getData().getKey(), ((StateD) obj2).item.getData().getKey())) {
              z = false;
            }
          } else {
            Logger3.unexpectedCase();
            return null;
          }
          z2 = z;
        }
        return Boolean.valueOf(z2);
      case 23:
        UserTagItem userTagItem = (UserTagItem) obj;
        UserTagItem userTagItem2 = (UserTagItem) obj2;
        userTagItem.getClass();
        userTagItem2.getClass();
        // These two variants store their result in bool and break out of the switch, so they reach
        // the shared return at the end.
        bool = Boolean.valueOf(Equality.areEqual(userTagItem.userTag.key, userTagItem2.userTag.key));
        break;
      case 24:
        PayloadItem payloadItem = (PayloadItem) obj;
        PayloadItem payloadItem2 = (PayloadItem) obj2;
        payloadItem.getClass();
        payloadItem2.getClass();
        bool = Boolean.valueOf(payloadItem.payload.equals(payloadItem2.payload));
        break;
      case 25:
        ((VoteItem) obj).getClass();
        ((VoteItem) obj2).getClass();
        // Vote view holders match on item id, and VoteNone and VoteOther match whenever the
        // classes match. Anything else is logged and yields null.
        if (obj.getClass() == obj2.getClass()) {
          if (!(obj instanceof VoteViewHolder)) {
            if (obj.equals(VoteNone.INSTANCE)) {
              z2 = true;
            } else {
              if (!(obj instanceof VoteOther)) {
                Logger3.unexpectedCase();
                return null;
              }
              z2 = true;
            }
          } else if (((VoteViewHolder) obj).voteView.getData().getItemId() == ((VoteViewHolder) obj2).voteView.getData().getItemId()) {
            z2 = true;
          }
        }
        return Boolean.valueOf(z2);
      default:
        ((SettingsItem) obj).getClass();
        ((SettingsItem) obj2).getClass();
        // SettingsNone and the three flag entries match whenever the classes match, because their
        // empty branches leave z true. SettingsValue compares its value field, and SettingsText
        // compares its text with equals. An unhandled subtype is logged and yields null.
        if (obj.getClass() == obj2.getClass()) {
          if (!obj.equals(SettingsNone.INSTANCE)) {
            if (obj instanceof SettingsValue) {
              if (((SettingsValue) obj).value != ((SettingsValue) obj2).value) {
                z = false;
              }
            } else if (obj instanceof SettingsFlagA) {
            } else if (obj.equals(SettingsFlagB.INSTANCE)) {
            } else if (obj.equals(SettingsFlagC.INSTANCE)) {
            } else if (obj instanceof SettingsText) {
              if (!((SettingsText) obj).text.equals(((SettingsText) obj2).text)) {
                z = false;
              }
            } else {
              Logger3.unexpectedCase();
              return null;
            }
            z2 = z;
          } else {
            z2 = true;
          }
        }
        return Boolean.valueOf(z2);
    }
    return bool;
  }
}
