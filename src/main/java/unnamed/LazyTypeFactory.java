/*
 * Builds one value per call, chosen by kind: serializers for several enums and collections, a
 * polymorphic serializer, fixed default objects, layout parameters and two derived lists. Kinds 0
 * to 28 each have their own case, and every other kind falls to the default branch, which maps a
 * second lazily held list. Most branches construct a fresh object on each call. Kinds 4, 5 and 26
 * return shared instances, and kinds 8, 10 and 18 use companion serializer() calls.
 */
package unnamed;

import kotlinx.serialization.internal.IntSerializer;

import kotlinx.serialization.internal.StringSerializer;

import android.widget.LinearLayout;

import com.quarerix.summit.api.dto.lemmy.ModlogActionType;
import com.quarerix.summit.api.dto.lemmy.SubscribedType;
import com.quarerix.summit.api.local.ActionType;
import com.quarerix.summit.api.local.ModEvent;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.CommunitySortOrder;
import com.quarerix.summit.lemmy.FilterReason;
import com.quarerix.summit.lemmy.community.CommunityLayout;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.models.processed.PostTag;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.preferences.BaseTheme;
import com.quarerix.summit.settings.navigation.NavBarConfig;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class LazyTypeFactory implements ValueSupplier {
    public final int kind;

    public LazyTypeFactory(int i) {
        this.kind = i;
    }

    @Override // unnamed.ValueSupplier
    public final Object create() {
        switch (this.kind) {
            case 0:
                ModEvent.ModWarnPostViewEvent.Companion companion = ModEvent.ModWarnPostViewEvent.Companion;
                ActionType[] values = ActionType.values();
                // Each enum serializer pairs the fully qualified enum name with all of its
                // constants from values(), in declaration order.
                return new NamedSerializer("com.quarerix.summit.api.local.ActionType", values);
            case 1:
                ModEvent.ModWarnPostViewEvent.Companion companion2 = ModEvent.ModWarnPostViewEvent.Companion;
                ModlogActionType[] values2 = ModlogActionType.values();
                return new NamedSerializer("com.quarerix.summit.api.dto.lemmy.ModlogActionType", values2);
            case 2:
                // A fresh MutableHolder is made on each call, so callers never share one.
                return new MutableHolder();
            case 3:
                NavBarConfigCompanion navBarCompanion = NavBarConfig.Companion;
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                // Kinds 3, 14 and 19 give the same int collection serializer, and each call makes
                // a new one.
                return new CollectionSerializer(intSerializer, 0);
            case 4:
                return DefaultValues.INSTANCE;
            case 5:
                return EmptyValues.INSTANCE;
            case 6:
                ApiClientConfig apiClientConfig = new ApiClientConfig();
                return new coil3.network.okhttp.internal.a(apiClientConfig);
            case 7:
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                EntryValueSerializer entryValueSerializer = EntryValueSerializer.INSTANCE;
                // Serializer for lists of string-keyed maps whose values use EntryValueSerializer.
                MapSerializer mapSerializer = new MapSerializer(stringSerializer, entryValueSerializer, 1);
                return new CollectionSerializer(mapSerializer, 0);
            case 8:
                // Kinds 8 and 10 delegate to the companions' serializer() methods.
                return CommunityRef.Companion.serializer();
            case 9:
                CommunityLayout[] values3 = CommunityLayout.values();
                return new NamedSerializer("com.quarerix.summit.lemmy.community.CommunityLayout", values3);
            case 10:
                return CommunitySortOrder.Companion.serializer();
            case 11:
                StringSerializer stringSerializer2 = StringSerializer.INSTANCE;
                // Kinds 11 and 12 build the same string collection serializer, with a second
                // argument of 1, unlike the int serializers, which are built with 0.
                return new CollectionSerializer(stringSerializer2, 1);
            case 12:
                StringSerializer stringSerializer3 = StringSerializer.INSTANCE;
                return new CollectionSerializer(stringSerializer3, 1);
            case 13:
                char[] chars = DensityUtils.CHARS;
                // The height is 48 dp converted to pixels by DensityUtils; the width -2 is
                // LinearLayout.LayoutParams.WRAP_CONTENT.
                int height = (int) DensityUtils.dpToPx(48.0f);
                return new LinearLayout.LayoutParams(-2, height);
            case 14:
                IntSerializer intSerializer2 = IntSerializer.INSTANCE;
                return new CollectionSerializer(intSerializer2, 0);
            case 15:
                PostTag.Spoiler spoiler = PostTag.Spoiler.INSTANCE;
                // Object serializer for the Spoiler singleton, with an empty annotation array.
                return new NamedSerializer("com.quarerix.summit.models.processed.PostTag.Spoiler", spoiler, new Annotation[0]);
            case 16:
                PostViewCompanion postViewCompanion = PostView.Companion;
                SubscribedType[] values4 = SubscribedType.values();
                return new NamedSerializer("com.quarerix.summit.api.dto.lemmy.SubscribedType", values4);
            case 17:
                com.quarerix.summit.api.dto.lemmy.PostView.Companion companion3 = com.quarerix.summit.api.dto.lemmy.PostView.Companion;
                SubscribedType[] values5 = SubscribedType.values();
                return new NamedSerializer("com.quarerix.summit.api.dto.lemmy.SubscribedType", values5);
            case 18:
                PostViewCompanion postViewCompanion2 = PostView.Companion;
                Serializer serializer = PostTag.Companion.serializer();
                return new CollectionSerializer(serializer, 0);
            case 19:
                IntSerializer intSerializer3 = IntSerializer.INSTANCE;
                return new CollectionSerializer(intSerializer3, 0);
            case 20:
                ItemSerializer itemSerializer = ItemSerializer.INSTANCE;
                // List serializer whose elements use the shared ItemSerializer.
                return new CollectionSerializer(itemSerializer, 0);
            case 21:
                TypeRef filterReasonType = ClassReflector.INSTANCE.classOf(FilterReason.class);
                // Polymorphic serializer keyed on the FilterReason class reference, with no
                // annotations.
                return new PolymorphicSerializer(filterReasonType, new Annotation[0]);
            case 22:
                return new CommunityRef.All(null);
            case 23:
                EntrySetView[] properties = AppPreferences.delegatedProperties;
                return null;
            case 24:
                // All six toggles start enabled.
                return new ToggleSet(true, true, true, true, true, true);
            case 25:
                return BaseStatus.create();
            case 26:
                return BaseTheme.Dark;
            case 27:
                return new NavBarConfig();
            case 28:
                // Sorts the first lazily held list with IndexedComparator(14), then keeps a key
                // and type pair only for entries whose type is non-null. For example, sorted
                // entries A, B and C, where B has a null type, give pairs for A and C in that
                // order.
                List list = (List) LazyConstants.lazyFirst.getValue();
                IndexedComparator comparator = new IndexedComparator(14);
                List sorted = CollectionUtils.sortedWith(list, comparator);
                ArrayList arrayList = new ArrayList();
                int size = sorted.size();
                for (int i = 0; i < size; i++) {
                    TypedEntry entry = (TypedEntry) sorted.get(i);
                    entry.getClass();
                    EntryKey key = entry.key();
                    TypeRef type = entry.type();
                    Pair pair = type == null ? null : new Pair(key, type);
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                return arrayList;
            default:
                // Applies the same kind of sort to the second list with IndexedComparator(15), but
                // keeps every entry and maps it to its value(), so the result has as many elements
                // as the source list.
                List list2 = (List) LazyConstants.lazySecond.getValue();
                IndexedComparator comparator2 = new IndexedComparator(15);
                List sorted2 = CollectionUtils.sortedWith(list2, comparator2);
                ArrayList arrayList2 = new ArrayList();
                int size2 = sorted2.size();
                for (int i = 0; i < size2; i++) {
                    arrayList2.add(((ListedEntry) sorted2.get(i)).value());
                }
                return arrayList2;
        }
    }
}
