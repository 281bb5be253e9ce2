/*
 * Gathers static helpers for the app's fragments, bundles, preferences, XML parsing, text
 * measuring, reflection over Kotlin properties and accessor naming, plus two abstract hooks and an
 * alpha helper that subclasses share. Most methods stand alone and read only their arguments. The
 * exceptions are the static alphaSupported flag, which every instance's alpha calls read and
 * clear, and CallableCache, which findPropertyAccessors reads. Property-name handling runs through
 * findPropertyAccessors, which picks prefixes and flags and hands each candidate to accessorFor.
 * Checked failures in preferencesToJson and getDelegateValue leave through sneakyThrow, so callers
 * see them undeclared.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.drjacky.imagepicker.ImagePickerActivity;
import com.quarerix.summit.api.dto.lemmy.ListingType;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.history.HistoryFragment;
import com.quarerix.summit.lemmy.community.CommunityFragment;
import com.quarerix.summit.lemmy.person.PersonTabbedFragment;
import com.quarerix.summit.lemmy.post.PostTabbedFragment;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;
import com.quarerix.summit.saved.FilteredPostsAndCommentsTabbedFragment;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.ItemAdapter;
import com.quarerix.summit.util.SummitActivity;
import com.quarerix.summit.util.slidingPane.SlidingPane;
import com.quarerix.summit.video.VideoState;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.collections.EmptyList;
import kotlin.reflect.KParameter;
import kotlin.reflect.KVariance;
import kotlin.reflect.full.IllegalPropertyDelegateAccessException;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AppUtils2 {
    /**
     * Shared by all instances and never set back to true. After one NoSuchMethodError from
     * AlphaCompat, every later setViewAlpha and getViewAlpha call goes straight to the View's own
     * alpha property.
     */
    public static boolean alphaSupported = true;
    public static Field cachedField;
    public static Boolean cachedBoolean;
    public static boolean fieldCached;

    public abstract void onStatusChanged(int status);

    public abstract void setTypefaceStyle(Typeface typeface, boolean paramBoolean);


    /**
     * Tries AlphaCompat first. On the first failing call it clears alphaSupported and still
     * applies the alpha through the View, so the value is set either way.
     */
    public void setViewAlpha(View view, float alpha) {
        if (alphaSupported) {
            try {
                AlphaCompat.setAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        // Fall back to the plain View property
        view.setAlpha(alpha);
    }

    /**
     * Reads through AlphaCompat while alphaSupported holds. A NoSuchMethodError clears the flag,
     * and the same call returns the View's own alpha instead of failing.
     */
    public float getViewAlpha(View view) {
        if (alphaSupported) {
            try {
                return AlphaCompat.getAlpha(view);
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        // Fall back to the plain View property
        return view.getAlpha();
    }

    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_COUNT = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Builds a bottom sheet with one row per ListingType, marks the current type as the target and
     * reports the picked type to callback through FilterCallback. Nothing is shown when the
     * fragment has no SummitActivity.
     */
    public static final void showListingTypeFilter(BaseFragment fragment, ListingType initialListingType, ResultCallback callback) {
        SummitActivity summitActivity = fragment.getSummitActivity();
        if (summitActivity == null) {
            return;
        }
        BottomMenu bottomMenu = new BottomMenu(summitActivity);
        Map mapData = new LinkedHashMap<>();

        // Row ids are handed out 0, 1, 2 and so on in the order of ListingType.getEntries(). If
        // Subscribed is the third entry, its row gets id 2 and mapData maps 2 back to Subscribed
        // for the click handler.
        int nextId = 0;
        for (ListingType type : ListingType.getEntries()) {
            int id = nextId;
            nextId++;
            ItemAdapter adapter = bottomMenu.adapter;
            switch (type) {
                case All:
                    adapter.items.add(new NavigationRow(id, Objects.requireNonNull(fragment.getStringExt(R.string.all)), null, null, 0, 56));
                    break;
                case Local:
                    adapter.items.add(new NavigationRow(id, Objects.requireNonNull(fragment.getStringExt(R.string.local)), fragment.getStringExt(R.string.local_search_desc), null, 0, 56));
                    break;
                case Subscribed:
                    adapter.items.add(new NavigationRow(id, Objects.requireNonNull(fragment.getStringExt(R.string.subscribed)), fragment.getStringExt(R.string.subscribed_search_desc), null, 0, 56));
                    break;
                case ModeratorView:
                    adapter.items.add(new NavigationRow(id, Objects.requireNonNull(fragment.getStringExt(R.string.moderator_view)), fragment.getStringExt(R.string.moderator_view_search_desc), null, 0, 56));
                    break;
                // A type with no case here ends the whole method, so no sheet appears. A new
                // ListingType needs a case both here and in listingTypeLabel.
                default:
                    Utils.unreachable();
                    return;
            }
            // mapData is filled right after the row is added, so ids and types stay in step.
            // FilterCallback uses it to turn the clicked row id back into a ListingType.
            mapData.put(id, type);

            // A null initial type means no filter is chosen yet, so All becomes the target.
            // Otherwise the row equal to initialListingType is marked, and if none matches, no row
            // is preselected.
            if (initialListingType == null && type == ListingType.All) {
                bottomMenu.setTargetId(id);
                continue;
            }

            if (type == initialListingType) {
                bottomMenu.setTargetId(id);
            }
        }

        bottomMenu.setTitleRes(R.string.other_filters);

        bottomMenu.onMenuItemClickListener = new FilterCallback(callback, mapData, (byte) 22);

        summitActivity.showSheet(bottomMenu, true);

    }

    /**
     * Picks the width to lay text out against, in this order: the width of the Layout from the
     * first LayoutSpan, then the content width of the TextView from the first ViewSpan, then the
     * canvas width. Text that is not Spanned always gets the canvas width.
     */
    public static int getTextWidth(Canvas canvas, CharSequence text) {
        if (text instanceof Spanned) {
            Layout layout = null;
            LayoutSpan[] layoutSpans = ((Spanned) text).getSpans(0, ((Spanned) text).length(), LayoutSpan.class);
            if (layoutSpans != null && layoutSpans.length > 0) {
                layout = (Layout) layoutSpans[0].layoutRef.get();
            }

            // A span whose reference yields no Layout falls through to the ViewSpan check instead
            // of returning.
            if (layout != null) {
                return layout.getWidth();
            }

            View textView = null;
            ViewSpan[] viewSpans = ((Spanned) text).getSpans(0, ((Spanned) text).length(), ViewSpan.class);
            if (viewSpans != null && viewSpans.length > 0) {
                textView = (TextView) viewSpans[0].viewRef.get();
            }
            if (textView != null) {
                // Horizontal padding is left out. A view 300 px wide with 16 px padding on each
                // side gives 268.
                return textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            }
        }
        return canvas.getWidth();
    }

    /**
     * Returns the list the caller must keep: a new ArrayList when arrayList is null, otherwise the
     * same list. An element already present by equals is not added again, so each call adds at
     * most one copy.
     */
    public static ArrayList addIfAbsent(Object element, ArrayList arrayList) {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }

        if (!arrayList.contains(element)) {
            arrayList.add(element);
        }

        return arrayList;
    }

    /**
     * Bit 0 of intVal discards values, as if none were passed. With values, the picker is launched
     * at once through host. Without them, the callback is only registered on the dispatcher of
     * host's component, and nothing is launched here.
     */
    public static void launchImagePicker(ImagePickerHost host, ImagePickerActivity values, ResultCallback callback, int intVal) {
        if ((intVal & 1) != 0) {
            values = null;
        }

        PickerCallback pickerCallback = new CallbackAdapter(callback, (byte) 10);
        if (values != null) {
            host.launch(values, pickerCallback);
            return;
        }
        CallbackRegistration registration = pickerCallback.register(new CallbackSource(null, pickerCallback));
        Lifecycles.addCallback(host.getComponent().dispatcher, registration);
    }

    /**
     * Copies every SharedPreferences entry into a JSONObject and then adds PREFERENCE_VERSION_CODE
     * as 363. Nulls, Booleans, Numbers and ordinary Strings are copied. String values starting
     * with the marker prefix are never copied as they are, and any other value type, such as a
     * string set, is left out of the result.
     */
    public static final JSONObject preferencesToJson(SharedPreferences preferences) {
        try {
            JSONObject resultJson = new JSONObject();

            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                java.util.Objects.checkIndex(0, 4);

                if (value == null) {
                    resultJson.put(key, null);
                } else if (value instanceof String) {
                    // A marked value leaves a key behind, as an empty string, only when hasText
                    // reports no text. Otherwise the key is absent from the JSON.
                    if (StringUtils.startsWith((String) value, "!@sense@!#", false)) {
                        if (!StringHelpers.hasText((CharSequence) value)) {
                            resultJson.put(key, "");
                        }
                    } else {
                        resultJson.put(key, value);
                    }
                } else if (value instanceof Boolean) {
                    resultJson.put(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Number) {
                    resultJson.put(key, value);
                } else {
                    Class clazz = value.getClass();
                    Reflections.factory.kotlinClass(clazz).toString();
                }
            }

            // Written last, so it overwrites any preference stored under the same key.
            resultJson.put("PREFERENCE_VERSION_CODE", 363);
            return resultJson;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message is formatted only on failure, so a passing check costs no String.format call.
     * The template follows String.format rules, not the "%s"-only rules of formatLenient.
     */
    public static void checkState(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, args));
        }
    }

    /**
     * Stores source on a new FlowHolder and pairs that holder with sink, so each call gets its own
     * holder.
     */
    public static final WrappedFlow wrapFlow(FlowSource source, FlowSink sink) {
        FlowHolder flowHolder = new FlowHolder();
        flowHolder.flowSource = source;
        return new WrappedFlow(sink, flowHolder);
    }

    /**
     * Reduces the descriptors of the given TypeTable items to one. None gives
     * EmptyDescriptor.INSTANCE, and one is returned as it is. Two or more become a
     * CompositeDescriptor named by message, which is then wrapped in a WrappedDescriptor. Any
     * element that is not a TypeTable makes the cast throw ClassCastException.
     */
    public static Descriptor unionOf(String message, Collection collection) {
        Descriptor descriptor;
        ArrayList convertedTypes = new ArrayList<>(CollectionUtils.sizeOrDefault(collection, 10));
        for (Object typeTable : collection) {
            convertedTypes.add(((TypeTable) typeTable).getDescriptor());
        }

        DescriptorList descriptors = ColorUtils.toDescriptorList(convertedTypes);
        int size = descriptors.count;
        descriptor = switch (size) {
            case 0 -> EmptyDescriptor.INSTANCE;
            case 1 -> (Descriptor) descriptors.get(0);
            default -> new CompositeDescriptor(message, (Descriptor[]) descriptors.toArray(new Descriptor[0]));
        };

        // Only the composite case is wrapped, so zero or one input gives back the bare descriptor.
        if (descriptors.count <= 1) {
            return descriptor;
        } else {
            return new WrappedDescriptor(descriptor);
        }
    }

    /**
     * Scans the current tag's attributes in order and returns the first value whose name matches
     * exactly, or null. Outside a start tag the count is -1, so the loop is skipped and null comes
     * back.
     */
    public static String findAttribute(XmlPullParser parser, String name) {
        int attributeCount = parser.getAttributeCount();

        for(int i = 0; i < attributeCount; ++i) {
            String attributeName = parser.getAttributeName(i);
            if (attributeName.equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Bit 0 of value replaces kindFilter with KindFilter.ALL. Names are never filtered.
     */
    public static Collection getDescriptors(Descriptor owner, KindFilter kindFilter, int value) {
        if ((value & 1) != 0) {
            kindFilter = KindFilter.ALL;
        }

        return owner.collectDescriptors(kindFilter, NameFilters.ACCEPT_ALL);
    }

    /**
     * Reads the delegate behind a Kotlin property through member, which is a Field or a Method.
     * The owner is the property's delegate when it has one, with the NO_DELEGATE sentinel turned
     * into null. Accessibility is set from CursorUtil.isAccessible(property) before the read. An
     * IllegalAccessException becomes IllegalPropertyDelegateAccessException, and every throwable
     * is rethrown unchecked.
     */
    public static final Object getDelegateValue(KPropertyRef property, Member member) {
        try {
            try {
                Object receiver = DelegateSentinel.NO_DELEGATE;
                if (receiver == null) {
                    List parameters = property.getParameters();
                    boolean hasExtensionReceiver = false;
                    if (parameters == null || !parameters.isEmpty()) {
                        Iterator iterator = parameters.iterator();
                        while (iterator.hasNext()) {
                            if (((KParameterRef) iterator.next()).getKind() == KParameter.Kind.EXTENSION_RECEIVER) {
                                hasExtensionReceiver = true;
                                break;
                            }
                        }
                    }
                    if (!hasExtensionReceiver) {
                        throw new RuntimeException("'" + property
                                + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead");
                    }
                }

                Object owner;
                if (CursorUtils.isDelegated(property)) {
                    owner = CursorUtils.delegateOf(property);
                } else {
                    owner = null;
                }
                // The sentinel and "no delegate" both end as null, so the Field read and the
                // Method calls below see one value for a missing owner.
                if (owner == DelegateSentinel.NO_DELEGATE) {
                    owner = null;
                }
                CursorUtils.isDelegated(property);

                AccessibleObject accessibleObject;
                if (HashUtils.isAccessibleObject(member)) {
                    accessibleObject = (AccessibleObject) member;
                } else {
                    accessibleObject = null;
                }

                if (accessibleObject != null) {
                    accessibleObject.setAccessible(CursorUtil.isAccessible(property));
                }
                // A null member yields null rather than an error.
                if (member == null) {
                    return null;
                }
                if (member instanceof Field) {
                    // Field.get with a null owner reads a static field. For an instance field it
                    // throws NullPointerException.
                    return ((Field) member).get(owner);
                }
                if (!(member instanceof Method)) {
                    throw new AssertionError("delegate field/method " + member + " neither field nor method");
                }
                Method method = (Method) member;
                int length = method.getParameterTypes().length;
                // Methods are always invoked with a null receiver, and the parameter count chooses
                // the arguments. None takes no arguments. One takes the owner, or a value from
                // ValueBoxer.box for the parameter type when there is no owner. Two take the owner
                // plus a boxed value for the second parameter type. Any other count is an
                // AssertionError.
                if (length == 0) {
                    return method.invoke(null, (Object[]) null);
                }
                if (length == 1) {
                    if (owner == null) {
                        Class parameterType = method.getParameterTypes()[0];
                        owner = ValueBoxer.box(parameterType);
                    }
                    return method.invoke(null, owner);
                }
                if (length == 2) {
                    Class parameterType = method.getParameterTypes()[1];
                    return method.invoke(null, owner, ValueBoxer.box(parameterType));
                }
                throw new AssertionError("delegate method " + member + " should take 0, 1, or 2 parameters");
            } catch (IllegalAccessException e) {
                throw new IllegalPropertyDelegateAccessException("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the int stored under key and calls BundleChecks.failMissingKey when the key is
     * absent. A key that really holds Integer.MIN_VALUE passes, because the second read then also
     * returns MIN_VALUE rather than MAX_VALUE. A key holding a non-int value returns both defaults
     * and is treated as missing.
     */
    public static final int getRequiredInt(String key, Bundle bundle) {
        int value = bundle.getInt(key, Integer.MIN_VALUE);
        // Both defaults come back only when the key is missing
        if (value == Integer.MIN_VALUE && bundle.getInt(key, Integer.MAX_VALUE) == Integer.MAX_VALUE) {
            BundleChecks.failMissingKey(key);
            throw null;
        }
        return value;
    }

    /**
     * Gives the same labels the filter sheet rows use. Null gets R.string.other_filters, the
     * string also used as the sheet title. A type with no case ends at Utils.unreachable and
     * returns null.
     */
    public static final String listingTypeLabel(ListingType originalValue, Context context) {
        String label;
        if (originalValue == null) {
            label = context.getString(R.string.other_filters);
        } else {
            switch (originalValue) {
                case All:
                    label = context.getString(R.string.all);
                    break;
                case Local:
                    label = context.getString(R.string.local);
                    break;
                case Subscribed:
                    label = context.getString(R.string.subscribed);
                    break;
                case ModeratorView:
                    label = context.getString(R.string.moderator_view);
                    break;
                default:
                    Utils.unreachable();
                    return null;
            }
        }

        return label;
    }

    /**
     * Lists accessor names for callableName, judged by its short name. A name starting with "get"
     * or "is" yields at most one result, and a "set" name yields up to two: the stripped,
     * lowercased bare name and the name with "is" in place of "set". Any other name is looked up
     * in CallableCache, and an empty list comes back when nothing is cached.
     */
    public static final List findPropertyAccessors(CallableName callableName) {
        String shortName = callableName.shortName();
        NameRules rules = PropertyNameRules.DEFAULT;
        if (!StringUtils.startsWith(shortName, "get", false) && !StringUtils.startsWith(shortName, "is", false)) {
            if (StringUtils.startsWith(shortName, "set", false)) {
                return ArraysKt.filterNotNull(new CallableName[]{accessorFor(callableName, "set", null, 4), accessorFor(callableName, "set", "is", 4)});
            }
            List cached = (List) CallableCache.cache.get(callableName);
            return cached == null ? EmptyList.INSTANCE : cached;
        }
        // Flags 12 set bits 4 and 8, so the prefix is stripped and the rest lowercased: getURL
        // gives url. The fallback uses flags 8 without bit 4, which returns the name unchanged, so
        // isEnabled comes back as it is.
        CallableName getter = accessorFor(callableName, "get", null, 12);
        return ListUtils.listOfNotNull(getter == null ? accessorFor(callableName, "is", null, 8) : getter);
    }

    /**
     * Turns a name carrying oldPrefix into an accessor name, or returns null. Bit 4 of intValue
     * asks for the prefix to be stripped and the rest lowercased, and bit 8 drops newPrefix. Local
     * names give null, and so do names that do not start with oldPrefix, names equal to it, and
     * names whose next character is a lowercase ASCII letter, such as "getter" against "get".
     */
    public static CallableName accessorFor(CallableName callableName, String oldPrefix, String newPrefix, int intValue) {
        boolean removeCapsule = (intValue & 4) != 0;

        if ((intValue & 8) != 0) {
            newPrefix = null;
        }

        if (!callableName.isLocal) {
            String name = callableName.name();
            if (StringUtils.startsWith(name, oldPrefix, false) && name.length() != oldPrefix.length()) {
                char next = name.charAt(oldPrefix.length());
                // Characters 'a' to 'z' are rejected, since '{' directly follows 'z'. Digits,
                // capitals and '_' pass.
                if ('a' > next || next >= '{') {
                    // With a new prefix the old one is simply swapped, with no change of case:
                    // setFoo with "is" gives isFoo.
                    if (newPrefix != null) {
                        return CallableName.of(newPrefix.concat(StringHelpers.dropPrefix(oldPrefix, name)));
                    }
                    // Without bit 4, a name that passes the prefix checks is returned unchanged.
                    if (!removeCapsule) {
                        return callableName;
                    }
                    String name2 = StringHelpers.dropPrefix(oldPrefix, name);
                    if (name2.length() != 0 && ViewDelegateBase.isUpperCaseAt(0, name2)) {
                        // A leading run of capitals is lowercased up to, but not including, the
                        // capital just before the first non-capital. For getURLValue the rest is
                        // URLValue, the first non-capital is at 4 and end is 3, giving urlValue. A
                        // rest made only of capitals, such as URL, is lowercased entirely.
                        if (name2.length() != 1 && ViewDelegateBase.isUpperCaseAt(1, name2)) {
                            // Find the first position that is not upper case
                            Iterator iterator = new IntSpan(0, name2.length() - 1, 1).iterator();
                            Object index;
                            do {
                                if (!((StepIterator) iterator).hasMore) {
                                    index = null;
                                    break;
                                }
                                index = ((ProgressionCursor) iterator).next();
                            } while (ViewDelegateBase.isUpperCaseAt(((Number) index).intValue(), name2));
                            Integer firstLower = (Integer) index;
                            if (firstLower != null) {
                                int end = firstLower.intValue() - 1;
                                name2 = ViewDelegateBase.toLowerCase(name2.substring(0, end)).concat(name2.substring(end));
                            } else {
                                name2 = ViewDelegateBase.toLowerCase(name2);
                            }
                        } else if (name2.length() != 0) {
                            // A single capital, or a capital followed by a non-capital, has only
                            // that letter lowercased: getName gives name, and getX gives x.
                            char first = name2.charAt(0);
                            if ('A' <= first && first < '[') {
                                name2 = Character.toLowerCase(first) + name2.substring(1);
                            }
                        }
                    }
                    // The converted name must still pass CallableName.isValid, or null is
                    // returned.
                    if (CallableName.isValid(name2)) {
                        return CallableName.of(name2);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads a required parcelable list with the class-typed Bundle getter from API 34 and the
     * untyped one below it. A missing key, or a value that comes back null, goes to
     * BundleChecks.failMissingKey.
     */
    public static final ArrayList getRequiredParcelableArrayList(String key, Bundle bundle) {
        Class parcelableClass = ClassMapping.toJavaClass(Reflections.factory.kotlinClass(Bundle.class));
        ArrayList value;
        if (Build.VERSION.SDK_INT >= 34) {
            value = Api34Bundles.getParcelableArrayList(bundle, parcelableClass, key);
        } else {
            value = bundle.getParcelableArrayList(key);
        }
        if (value == null) {
            BundleChecks.failMissingKey(key);
            throw null;
        }
        return value;
    }

    /**
     * Snapshots position, playing flag and playback mode into a VideoState. Volume is read only
     * when includeVolume is set and is null otherwise. player must be a PlayerImpl, and
     * checkThread runs before the volume and mode reads.
     */
    public static final VideoState getVideoState(PlayerApi player, boolean includeVolume) {
        PlayerImpl playerImpl = (PlayerImpl) player;
        long position = playerImpl.getPositionMs();
        Float volume;
        if (includeVolume) {
            playerImpl.checkThread();
            volume = playerImpl.volumeLevel;
        } else {
            volume = null;
        }
        boolean playing = ((PlayerBase) player).isActivelyPlaying();
        playerImpl.checkThread();
        int mode = playerImpl.playbackMode;
        return new VideoState(position, volume, playing, mode);
    }

    /**
     * Hands fragment to a SlidingPane chosen by the type of the fragment from A0().
     * HistoryFragment takes it directly, and under a PostTabbedFragment the pane of the
     * CommunityFragment from its A() is used. When no pane is found, or the type matches none of
     * these, nothing happens.
     */
    public static final void forwardToSlidingPane(Fragment fragment) {
        Fragment parent = fragment.A0();
        java.util.Objects.checkIndex(0, 7);
        if (parent instanceof CommunityFragment) {
            SlidingPane slidingPane = ((CommunityFragment) parent).slidingPane;
            if (slidingPane != null) {
                slidingPane.handleFragment(fragment);
                return;
            }
        } else if (parent instanceof PersonTabbedFragment) {
            SlidingPane slidingPane = ((PersonTabbedFragment) parent).slidingPane;
            if (slidingPane != null) {
                slidingPane.handleFragment(fragment);
                return;
            }
        } else if (parent instanceof FilteredPostsAndCommentsTabbedFragment) {
            SlidingPane slidingPane = ((FilteredPostsAndCommentsTabbedFragment) parent).slidingPane;
            if (slidingPane != null) {
                slidingPane.handleFragment(fragment);
                return;
            }
        } else if (parent instanceof SearchTabbedFragment) {
            SlidingPane slidingPane = ((SearchTabbedFragment) parent).slidingPane;
            if (slidingPane != null) {
                slidingPane.handleFragment(fragment);
                return;
            }
        } else {
            if (parent instanceof HistoryFragment) {
                ((HistoryFragment) parent).handleFragment(fragment);
                return;
            }
            if (parent instanceof PostTabbedFragment) {
                Fragment grandParent = ((PostTabbedFragment) parent).A();
                CommunityFragment communityFragment;
                if (grandParent instanceof CommunityFragment) {
                    communityFragment = (CommunityFragment) grandParent;
                } else {
                    communityFragment = null;
                }
                if (communityFragment != null) {
                    SlidingPane slidingPane = communityFragment.slidingPane;
                    if (slidingPane != null) {
                        slidingPane.handleFragment(fragment);
                    }
                }
            }
        }
    }

    public static TypeProjection invariantProjection(TypeRef type) {
        return new TypeProjection(type, KVariance.INVARIANT);
    }

    /**
     * Long and double literals always count. An unsigned literal counts only when both halves are
     * at most 0xFFFFFFFF, so a low half of 0x100000000 fails.
     */
    public static boolean isNumericLiteral(Literal lit) {
        if (lit instanceof LongLiteral || lit instanceof DoubleLiteral)
            return true;
        else if (lit instanceof UnsignedLiteral ul)
            return ul.low <= 0xFFFFFFFFL && ul.high <= 0xFFFFFFFFL;
        else if (lit instanceof TypeLiteral tl)
            return tl.typeCode == 1 || tl.typeCode == 23;
        else
            return false;
    }

    /**
     * Replaces each "%s" in format with the next argument, in order, after turning every argument
     * into a string. If an argument's toString throws an Exception, it is logged and replaced by a
     * marker naming its class, identity hash and exception. Placeholders left over stay as a
     * literal "%s", and arguments left over are appended in brackets: formatLenient("a %s b", 1,
     * 2) gives "a 1 b [2]". Only "%s" is recognized.
     */
    public static String formatLenient(String format, Object... objects) {
        String formatted = String.valueOf(format); // If format is null, conveniently uses "null"

        for (int index = 0; index < objects.length; index++) {
            Object obj = objects[index];
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String objectToString = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    obj = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            // The converted strings are written back into objects, so an array passed in directly
            // is changed for the caller.
            objects[index] = obj;
        }

        // Capacity is the format length plus 16 characters per argument, an estimate only; the
        // builder grows past it when needed.
        StringBuilder builder = new StringBuilder(formatted.length() + (objects.length << 4));
        int templateStart = 0;
        int i = 0;
        while (i < objects.length) {
            int placeholderStart = formatted.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(formatted, templateStart, placeholderStart);
            builder.append(objects[i++]);
            // The search resumes after the two-character placeholder, so text already copied is
            // not scanned again.
            templateStart = placeholderStart + 2;
        }
        builder.append(formatted, templateStart, formatted.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < objects.length) {
            builder.append(" [");
            builder.append(objects[i++]);
            while (i < objects.length) {
                builder.append(", ");
                builder.append(objects[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
    /**
     * True only when the parser sits on a START_TAG with exactly this name.
     */
    public static boolean isStartTag(XmlPullParser parser, String tag) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG
                && parser.getName().equals(tag);
    }
    /**
     * Compares signed bytes, and 0xBF as a byte is -65. The result is true for 0x00–0x7F and
     * 0xC0–0xFF and false for 0x80–0xBF, the UTF-8 continuation bytes.
     */
    public static boolean isNotTrailingByte(byte b) {
        return b > (byte) 0xBF;
    }
    /**
     * Bundle.get returns null both for a missing key and for a key stored with null. containsKey
     * tells the two apart, so only the second case counts.
     */
    public static final boolean hasNullValue(String key, Bundle bundle) {
        return bundle.containsKey(key) && bundle.get(key) == null;
    }
    /**
     * The END_TAG counterpart of isStartTag.
     */
    public static boolean isEndTag(XmlPullParser parser, String tag) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG
                && parser.getName().equals(tag);
    }

    public static final boolean isValueClassType(KPropertyRef property) {
        return ValueClassChecker.instance.isValueClass(property.getReturnType());
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked or
        // not, propagates unchanged. The method never returns, and its RuntimeException return
        // type lets callers write "throw sneakyThrow(t)" to end a path.
        throw (T) thrown;
    }
}
