/*
 * Returns one of many unrelated values chosen by the index fixed at construction, letting one
 * class serve as many small factory functions behind the ValueSupplier type. Cases 0 to 6 and 25
 * build named serializers for sort orders and enums, and cases 7 to 14 and 18 return serializers
 * or list serializers. Cases 19, 20 and 24 probe hidden platform members by reflection and fall
 * back to null or a no-op. The rest return Unit, null, a char array, an empty list, a dispatcher,
 * a cache holder or held values, and a case that uses new builds fresh objects on every call.
 */
package unnamed;

import kotlin.Unit;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.view.inputmethod.InputMethodManager;

import com.quarerix.summit.api.local.UserRegistrationApplication;
import com.quarerix.summit.api.openai.ContentProvenanceCheck;
import com.quarerix.summit.api.openai.ContentProvenanceResult;
import com.quarerix.summit.api.summit.CommunitySuggestionsDto;
import com.quarerix.summit.api.summit.TrendingCommunityData;
import com.quarerix.summit.inbox.InboxItem;
import com.quarerix.summit.inbox.RegistrationApplicationInboxItemCompanion;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.CommunitySortOrder;
import com.quarerix.summit.lemmy.CommunityState;
import com.quarerix.summit.lemmy.CommunityViewState;
import com.quarerix.summit.lemmy.SortOrderAnnotationImpl;
import com.quarerix.summit.lemmy.TopOrderSerializerProvider;
import com.quarerix.summit.lemmy.community.PageScrollStateSerializer;
import com.quarerix.summit.lemmy.multicommunity.FetchedPost;
import com.quarerix.summit.lemmy.multicommunity.Source;
import com.quarerix.summit.view.CustomTextInputEditText;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.collections.EmptyList;

/**
 * SwitchSupplier is a class designed for the lambda-like behavior in java
 */
public final class SwitchSupplier implements ValueSupplier {
    public final int index;

    public SwitchSupplier(int index) {
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object f() {
        int idx = index;
        //noinspection UnusedAssignment
        Object result = null;
        // Unit.INSTANCE is what cases 15, 26 and 27 hand back.
        Unit unit = Unit.INSTANCE;
        switch (idx) {
            case 0: {
                Annotation annotation = new SortOrderAnnotationImpl();
                // Each case from 0 to 5 pairs one sort-order singleton with its own short string
                // and a fresh SortOrderAnnotationImpl in a one-element array.
                return new NamedSerializer("1", CommunitySortOrder.Hot.INSTANCE, new Annotation[]{annotation});
            }
            case 1: {
                Annotation annotation = new SortOrderAnnotationImpl();
                return new NamedSerializer("5", CommunitySortOrder.MostComments.INSTANCE, new Annotation[]{annotation});
            }
            case 2: {
                Annotation annotation = new SortOrderAnnotationImpl();
                return new NamedSerializer("3", CommunitySortOrder.New.INSTANCE, new Annotation[]{annotation});
            }
            case 3: {
                Annotation annotation = new SortOrderAnnotationImpl();
                return new NamedSerializer("6", CommunitySortOrder.NewComments.INSTANCE, new Annotation[]{annotation});
            }
            case 4: {
                Annotation annotation = new SortOrderAnnotationImpl();
                return new NamedSerializer("4", CommunitySortOrder.Old.INSTANCE, new Annotation[]{annotation});
            }
            case 5: {
                Annotation annotation = new SortOrderAnnotationImpl();
                return new NamedSerializer("9", CommunitySortOrder.Scaled.INSTANCE, new Annotation[]{annotation});
            }
            case 6: {
                TopOrderSerializerProvider topOrderSerializerProvider = CommunitySortOrder.TopOrder.Companion;
                // Built from all TimeFrame constants under the enum's qualified name, so adding a
                // constant changes this serializer too.
                return new NamedSerializer("com.quarerix.summit.lemmy.CommunitySortOrder.TimeFrame", CommunitySortOrder.TimeFrame.values());
            }
            case 7: {
                // Reading the static Companion field makes the JVM initialize CommunityState
                // first, if it was not already, before the serializer is fetched.
                CommunityStateCompanion companion = CommunityState.Companion;
                return CommunityRef.Companion.serializer();
            }
            case 8: {
                CommunityStateCompanion companion = CommunityState.Companion;
                ItemSerializer serializer = ItemSerializer.INSTANCE;
                return new ElementListSerializer(serializer, 0);
            }
            case 9: {
                CommunitySuggestionsDto.Companion companion = CommunitySuggestionsDto.Companion;
                TrendingCommunityData.$serializer serializer = TrendingCommunityData.$serializer.INSTANCE;
                // Cases 9 to 12 are identical: each returns a new list serializer over
                // TrendingCommunityData elements, so callers get distinct but equivalent objects.
                return new ElementListSerializer(serializer, 0);
            }
            case 10: {
                CommunitySuggestionsDto.Companion companion = CommunitySuggestionsDto.Companion;
                TrendingCommunityData.$serializer serializer = TrendingCommunityData.$serializer.INSTANCE;
                return new ElementListSerializer(serializer, 0);
            }
            case 11: {
                CommunitySuggestionsDto.Companion companion = CommunitySuggestionsDto.Companion;
                TrendingCommunityData.$serializer serializer = TrendingCommunityData.$serializer.INSTANCE;
                return new ElementListSerializer(serializer, 0);
            }
            case 12: {
                CommunitySuggestionsDto.Companion companion = CommunitySuggestionsDto.Companion;
                TrendingCommunityData.$serializer serializer = TrendingCommunityData.$serializer.INSTANCE;
                return new ElementListSerializer(serializer, 0);
            }
            case 13: {
                CommunityViewStateCompanion companion = CommunityViewState.Companion;
                PageScrollStateSerializer serializer = PageScrollStateSerializer.INSTANCE;
                // Same list-serializer shape as above, with page-scroll state as the element type.
                return new ElementListSerializer(serializer, 0);
            }
            case 14: {
                ContentProvenanceCheck.Companion companion = ContentProvenanceCheck.Companion;
                ContentProvenanceResult.$serializer serializer = ContentProvenanceResult.$serializer.INSTANCE;
                return new ElementListSerializer(serializer, 0);
            }
            case 15: {
                int flags = CustomTextInputEditText.FLAGS;
                // Returns Unit rather than the flags value just read.
                return unit;
            }
            case 16: {
                char[] chars = CharConstants.CHARS;
                // Always null; the character table read above is not returned.
                return null;
            }
            case 17: {
                return new char[2];
            }
            case 18: {
                FetchedPostCompanion companion = FetchedPost.Companion;
                return Source.Companion.serializer();
            }
            case 19: {
                result = null;
                try {
                    // Looks up a non-public SQLiteDatabase method; a null parameter array is
                    // treated as no parameters.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                    return result;
                }
            }
            case 20: {
                result = null;
                try {
                    String[] names = SqliteDatabaseReflection.NAMES;
                    // The thread-session method comes from a lazy holder; a null method or return
                    // type leaves result null.
                    Method method = (Method) SqliteDatabaseReflection.threadSessionMethod.getValue();
                    Class returnType;
                    if (!(method == null || (returnType = method.getReturnType()) == null)) {
                        // Resolves beginTransaction on the session class with parameters int,
                        // SQLiteTransactionListener, int and CancellationSignal, in that order.
                        result = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                    }
                    return result;
                } catch (Throwable unused) {
                    // result is assigned only as the lookup's last step, so any failure returns
                    // null.
                    return result;
                }
            }
            case 21: {
                return EmptyList.INSTANCE;
            }
            case 22: {
                BackgroundDispatcher backgroundDispatcher = DispatcherRegistry.background;
                // Returns the inner dispatcher of the main holder, not the background dispatcher
                // read just above.
                return MainDispatcherHolder.dispatcher.inner;
            }
            case 23: {
                // Casts the lazily held value to DiskCacheHolder; any other type throws
                // ClassCastException here.
                return (DiskCacheHolder) DiskCacheProvider.lazyDiskCache.getValue();
            }
            case 24: {
                ServedViewCleaner cleaner = null;
                try {
                    // Reads hidden InputMethodManager fields for the served view, the next served
                    // view and mH, opening each with setAccessible.
                    Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
                    declaredField.setAccessible(true);
                    Field declaredField2 = InputMethodManager.class.getDeclaredField("mNextServedView");
                    declaredField2.setAccessible(true);
                    Field declaredField3 = InputMethodManager.class.getDeclaredField("mH");
                    declaredField3.setAccessible(true);
                    // The constructor takes mH first, then the served-view and next-served-view
                    // fields.
                    cleaner = new ReflectiveServedViewCleaner(declaredField3, declaredField, declaredField2);
                } catch (NoSuchFieldException unused2) {
                    // Only a missing field falls back to the no-op cleaner; other exceptions from
                    // these calls are not caught and reach the caller.
                    cleaner = NoOpServedViewCleaner.INSTANCE;
                }
                return cleaner;
            }
            case 25: {
                RegistrationApplicationInboxItemCompanion companion = InboxItem.RegistrationApplicationInboxItem.Companion;
                UserRegistrationApplication.Status[] values = UserRegistrationApplication.Status.values();
                // Serializes the registration-application Status enum by its constants under its
                // qualified name.
                return new NamedSerializer("com.quarerix.summit.api.local.UserRegistrationApplication.Status", values);
            }
            case 26: {
                // Cases 26 and 27 both return Unit through result.
                result = unit;
                return result;
            }
            case 27: {
                result = unit;
                return result;
            }
            case 28: {
                return ValueHolder.VALUE;
            }
            default:
                // Every index not matched above, including negatives, returns this shared value.
                return DefaultValueHolder.VALUE;
        }
    }

    /**
     * source is not stored; only index affects what f returns.
     */
    public SwitchSupplier(androidx.room.a source, int index) {
        this.index = index;
    }
}
