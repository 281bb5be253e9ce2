/*
 * Packs many small lazy computations into one Supplier: the kind chosen at construction picks
 * which branch get runs against the single stored target. Some branches compute name sets, class
 * names, member descriptors or inherited fake overrides from Kotlin scope objects. Many others
 * only forward to another supplier-like object and cast its result, or hand back the stored
 * fragment or list itself. The rest read fragment arguments, scroll a list to its top, or turn a
 * reflected method's generic return type into a Kotlin type. Each call recomputes its value, since
 * get stores nothing.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;

import com.quarerix.summit.emoji.EmojiPopupEditorDialogFragment;
import com.quarerix.summit.lemmy.fastAccountSwitcher.FastAccountSwitcherDialogFragment;
import com.quarerix.summit.lemmy.instancePicker.InstancePickerDialogFragment;
import com.quarerix.summit.preview.ImageViewerActivity;
import com.quarerix.summit.settings.hiddenPosts.HiddenPostsFragment;
import com.quarerix.summit.settings.importAndExport.ExportSettingsDialogFragment;
import com.quarerix.summit.settings.importAndExport.ImportSettingItemPreviewDialogFragment;
import com.quarerix.summit.settings.importAndExport.ImportSettingsDialogFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.TypeNullability;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class LazyValueProvider implements Supplier {
    /**
     * Branch selector for get: values 0 to 28 have their own cases, and any other value runs the
     * reflection default.
     */
    public final int kind;
    public final Object target;

    /**
     * Fixes kind 21, the branch that reads ViewModelExtras from the given source; only that source
     * is stored.
     */
    public LazyValueProvider(ExtrasSource target, ImageViewerActivity activity) {
        kind = 21;
        this.target = target;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        // Stays null when case 0 finds no secondary names, or when case 22 gets a null bundle and
        // the fail call returns.
        Object result = null;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    NameScope scope = (NameScope) target;
                    // Without secondary names the result is null; otherwise primary names, the
                    // keys of the referenced names and the secondary names are joined into one
                    // set.
                    Set secondaryNames = scope.secondaryNames();
                    return secondaryNames != null ? SetOps.plus(SetOps.plus(scope.primaryNames(), scope.data.referencedNames.keySet()), secondaryNames) : result;
                }
            case 1:
                {
                    // Case 1 takes the ids of all known classes, keeps the top-level ones not in
                    // the exclusion set, and returns their short names.
                    Iterable classIds = ((LinkedHashMap) ((DeserializedPackage) target).classFinder.classesById).keySet();
                    ArrayList filtered = new ArrayList<>();
                    for (Object element : classIds) {
                        Object current;
                        Object kept = current = element;
                        ClassIdentifier classId = (ClassIdentifier) current;
                        if (!classId.isNested() && !ClassLookup.EXCLUDED.contains(classId)) {
                            filtered.add(kept);
                        }
                    }
                    // The filtered list's size is used as the capacity hint for the names list.
                    ArrayList names = new ArrayList<>(IterableUtils.sizeOrDefault(filtered, 10));
                    for (ClassIdentifier classId : (ArrayList<ClassIdentifier>) filtered) {
                        names.add(classId.shortName());
                    }
                    return names;
                }
            case 2:
                {
                    LazyFunctionScope functionScope = (LazyFunctionScope) target;
                    ScopeContext context = functionScope.context;
                    // Case 2 returns the functions found for the scope's owner in its lookup
                    // context as a list.
                    return ListUtils.toList(context.components.lookup.find(functionScope.owner, context.scope));
                }
            case 3:
                // Cases 3, 4, 8, 13, 14, 15, 20 and 25 forward to another object's get and cast
                // the result; cases 5, 9, 11, 18, 23 and 27 return the stored fragment as is.
                return (ProviderResult) ((LazyStoreOwner) target).get();
            case 4:
                return (ProviderResult) ((StoreOwnerThunk) target).get();
            case 5:
                return (EmojiPopupEditorDialogFragment) target;
            case 6:
                {
                    LazyValueProvider provider = (LazyValueProvider) target;
                    Object value;
                    try {
                        value = provider.get();
                    } catch (Throwable e) {
                        // Any throwable from the inner provider passes through unchanged.
                        throw e;
                    }
                    return (ProviderResult) value;
                }
            case 7:
                {
                    ClassMemberScope memberScope = (ClassMemberScope) target;
                    // A HashSet, so a descriptor reached under more than one name is kept once.
                    Collection descriptors = new HashSet<>();
                    for (Name name : (Set<Name>) memberScope.owner.memberNames.get()) {
                        NoLookupLocation location = NoLookupLocation.FOR_NON_TRACKED_SCOPE;
                        // Every member name adds both its functions and its variables, looked up
                        // with the non-tracked-scope location.
                        descriptors.addAll(memberScope.getFunctions(name, location));
                        descriptors.addAll(memberScope.getVariables(name, location));
                    }
                    return descriptors;
                }
            case 8:
                return (ProviderResult) ((OwnerThunk) target).get();
            case 9:
                return (ExportSettingsDialogFragment) target;
            case 10:
                // Cases 10, 12, 19, 24 and 28 chain to another LazyValueProvider, whose own kind
                // decides the value.
                return (ProviderResult) ((LazyValueProvider) target).get();
            case 11:
                return (FastAccountSwitcherDialogFragment) target;
            case 12:
                return (ProviderResult) ((LazyValueProvider) target).get();
            case 13:
                return (ProviderResult) ((OwnerLambda) target).get();
            case 14:
                return (ProviderResult) ((OwnerGetter) target).get();
            case 15:
                return (ProviderResult) ((OwnerSupplier) target).get();
            case 16:
                // Case 16 returns the stored list itself.
                return (List) target;
            case 17:
                {
                    FunctionsMemberScope scope = (FunctionsMemberScope) target;
                    // Case 17 returns the declared functions followed by the fake overrides the
                    // resolver generates from members inherited through every supertype.
                    List declared = scope.declaredFunctions();
                    ArrayList fakeOverrides = new ArrayList<>(3);
                    OwnerClass owner = scope.owner;
                    Iterable supertypes = owner.typeConstructor().supertypes();
                    ArrayList members = new ArrayList<>();
                    for (SuperType supertype : (Iterable<SuperType>) supertypes) {
                        MutableCollections.addAll(members, ScopeUtils.contributedDescriptors(supertype.memberScope(), null, 3));
                    }
                    ArrayList callables = new ArrayList<>();
                    for (Object element : members) {
                        // Only callable members from the supertypes take part; other contributed
                        // descriptors are dropped.
                        if (element instanceof CallableMember) {
                            callables.add(element);
                        }
                    }
                    // Group inherited members by name, then by whether they are functions
                    LinkedHashMap byName = new LinkedHashMap<>();
                    for (Object element : callables) {
                        Object current;
                        Object kept = current = element;
                        Name name = ((CallableMember) current).getName();
                        Object group = byName.get(name);
                        if (group == null) {
                            group = new ArrayList<>();
                            byName.put(name, group);
                        }
                        ((List) group).add(kept);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
                        Object key = entry.getKey();
                        Name name = (Name) key;
                        Iterable value = (List) entry.getValue();
                        LinkedHashMap byKind = new LinkedHashMap<>();
                        for (Object element : value) {
                            Object current;
                            Object kept = current = element;
                            // The group key is true for functions and false for other callables
                            // such as properties.
                            Boolean isFunction = (CallableMember) current instanceof FunctionMember;
                            Object group = byKind.get(isFunction);
                            if (group == null) {
                                group = new ArrayList<>();
                                byKind.put(isFunction, group);
                            }
                            ((List) group).add(kept);
                        }
                        for (Map.Entry kindEntry : (Set<Map.Entry>) byKind.entrySet()) {
                            boolean functions = (Boolean) kindEntry.getKey();
                            List fromSupertypes = (List) kindEntry.getValue();
                            OverrideResolver resolver = OverrideResolver.DEFAULT;
                            Collection fromCurrent;
                            // Only function groups are checked against declared functions of the
                            // same name. For example, an inherited foo() is paired with a declared
                            // foo, while an inherited property bar gets an empty list.
                            if (functions) {
                                ArrayList matching = new ArrayList<>();
                                fromCurrent = matching;
                                Iterator iterator = declared.iterator();
                                while (iterator.hasNext()) {
                                    Object next;
                                    Object kept = next = iterator.next();
                                    if (CoreUtils.areEqual(((NamedDeclaration) (FunctionMember) next).getName(), name)) {
                                        matching.add(kept);
                                    }
                                }
                            } else {
                                fromCurrent = EmptyList.INSTANCE;
                            }
                            // The collector gathers each generated override into fakeOverrides for
                            // the final list.
                            resolver.generateOverrides(name, fromSupertypes, fromCurrent, owner, new FakeOverrideCollector(fakeOverrides, scope));
                        }
                    }
                    return ListUtils.plus(declared, CoreUtils.compact(fakeOverrides));
                }
            case 18:
                return (HiddenPostsFragment) target;
            case 19:
                return (ProviderResult) ((LazyValueProvider) target).get();
            case 20:
                return (ProviderResult) ((OwnerFactory) target).get();
            case 21:
                // Case 21 forwards to the extras source set by the two-argument constructor.
                return (ViewModelExtras) ((ExtrasSource) target).get();
            case 22:
                {
                    androidx.fragment.app.Fragment fragment = (ImportSettingItemPreviewDialogFragment) target;
                    // When the bundle is null, the fail call gets the fragment and its message
                    // parts.
                    Bundle bundle = fragment.s();
                    if (bundle != null) {
                        result = bundle;
                    } else {
                        StateErrors.fail(fragment, " has null arguments", "Fragment ");
                    }
                    return result;
                }
            case 23:
                return (ImportSettingsDialogFragment) target;
            case 24:
                return (ProviderResult) ((LazyValueProvider) target).get();
            case 25:
                return (ProviderResult) ((OwnerReference) target).get();
            // Scrolls the list to its first position and returns Unit, with no value.
            case 26:
                ((ListScrollAction) target).list.scrollToPosition(0);
                return Unit.INSTANCE;
            case 27:
                return (InstancePickerDialogFragment) target;
            case 28:
                return (ProviderResult) ((LazyValueProvider) target).get();
            default:
                {
                    // The default branch converts the held method's generic return type, with an
                    // empty type-argument map and non-null nullability.
                    Type genericReturnType = ((MethodHolder) target).method.getGenericReturnType();
                    return StreamUtils.toKotlinType(genericReturnType, kotlin.collections.MapsKt.emptyMap(), TypeNullability.NOT_NULL, true, false,
                            null, 24);
                }
        }
    }

    /**
     * General constructor: the caller picks the kind and must supply a target of the type that
     * branch casts to.
     */
    public LazyValueProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
