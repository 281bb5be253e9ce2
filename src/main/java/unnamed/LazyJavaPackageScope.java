/*
 * A package member scope that contributes only classes; variables, properties and functions all
 * come back empty. The constructor builds a classNames source and a classCache function from the
 * context's storage manager. resolveClass consults the name set to skip lookups for names it knows
 * are absent, and getContributedClassifier and computeClassNames both build on those two fields.
 * Descriptor listing filters the inherited allDescriptors down to classes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class LazyJavaPackageScope extends AbstractFunctionDescriptor {

    public final ClassAnnotationOwner jClass;
    public final kotlin.reflect.jvm.internal.impl.storage.a classNames;
    public final kotlin.reflect.jvm.internal.impl.storage.b classCache;
    public final FieldDescriptor ownerDescriptor;

    public LazyJavaPackageScope(Context2 c, ClassAnnotationOwner jClass, FieldDescriptor ownerDescriptor) {
        super(c, null);
        this.jClass = jClass;
        this.ownerDescriptor = ownerDescriptor;
        ClassScope storageManager = ((ClassDescriptorHolder) c.config).storageManager;
        DialogLoader computation = new DialogLoader(23, c, this);
        storageManager.getClass();
        this.classNames = new kotlin.reflect.jvm.internal.impl.storage.a(storageManager, computation);
        // The cache comes from the storage manager's createMemoizedFunction and is keyed by
        // FindClassRequest.
        this.classCache = storageManager.createMemoizedFunction(new DispatchingFunction(6, this, c));
    }

    public final ClassDescriptor resolveClass(Name name, kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a javaClass) {
        Name defaultName = SpecialNames.DEFAULT;
        name.getClass();
        String asString = name.asString();
        asString.getClass();
        // Empty or special names never resolve to a class.
        if (asString.length() > 0 && !name.special) {
            Set knownClassNames = (Set) this.classNames.f();
            // A lookup is skipped only when no Java class is given and a known name set lacks the
            // name; e.g. with known names {Foo}, Bar with no Java class returns null while Foo
            // goes to classCache. A null set sends every name to the cache.
            if (javaClass == null && knownClassNames != null && !knownClassNames.contains(name.asString())) {
                return null;
            } else {
                FindClassRequest request = new FindClassRequest(name, javaClass);
                return (ClassDescriptor) this.classCache.b(request);
            }
        } else {
            return null;
        }
    }

    @Override
    public final Collection getContributedVariables(Name name, NoLookupLocation location) {
        name.getClass();
        location.getClass();
        // Variables are never contributed by this scope.
        return EmptyList.INSTANCE;
    }

    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Transform nameFilter) {
        kindFilter.getClass();
        // Only requests that accept classifier kinds get results; any other request gets an empty
        // list.
        if (!kindFilter.acceptsKinds(DescriptorKindFilter.SINGLETON_CLASSIFIERS_MASK | DescriptorKindFilter.NON_SINGLETON_CLASSIFIERS_MASK)) {
            return EmptyList.INSTANCE;
        }
        // allDescriptors is inherited; only class descriptors whose names pass nameFilter are
        // kept, in iteration order.
        Iterable descriptors = (Iterable) allDescriptors.f();
        ArrayList result = new ArrayList<>();
        for (Object descriptor : descriptors) {
            DeclarationNode declaration = (DeclarationNode) descriptor;
            if (declaration instanceof ClassDescriptor) {
                Name name = ((ClassDescriptor) declaration).getName();
                name.getClass();
                if ((Boolean) nameFilter.invoke(name)) {
                    result.add(descriptor);
                }
            }
        }
        return result;
    }

    @Override
    public final Classifier getContributedClassifier(Name name, NoLookupLocation location) {
        name.getClass();
        location.getClass();
        // Classifier lookup passes no Java class, so the known-name check applies.
        return this.resolveClass(name, null);
    }

    @Override
    public final DeclaredMemberIndex computeMemberIndex() {
        return EmptyMemberIndex.INSTANCE;
    }

    @Override
    public final void computeNonDeclaredFunctions(LinkedHashSet result, Name name) {
        name.getClass();
    }

    @Override
    public final Set computePropertyNames(DescriptorKindFilter kindFilter) {
        kindFilter.getClass();
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set computeClassNames(DescriptorKindFilter kindFilter, Transform nameFilter) {
        kindFilter.getClass();
        // Here only the non-singleton classifier mask counts.
        if (!kindFilter.acceptsKinds(DescriptorKindFilter.NON_SINGLETON_CLASSIFIERS_MASK)) {
            return EmptySet.INSTANCE;
        }
        // Known names become identifier Names in a HashSet, which drops duplicates and order.
        Iterable knownClassNames = (Set) this.classNames.f();
        if (knownClassNames != null) {
            HashSet result = new HashSet<>();
            for (String className : (Iterable<String>) knownClassNames) {
                result.add(Name.identifier(className));
            }
            return result;
        }
        // With no known name set, the result is an empty set.
        this.jClass.getClass();
        EmptyList emptyList = EmptyList.INSTANCE;
        LinkedHashSet result = new LinkedHashSet<>();
        emptyList.getClass();
        return result;
    }

    @Override
    public final Set computeFunctionNames(DescriptorKindFilter kindFilter, NameFilter nameFilter) {
        kindFilter.getClass();
        return EmptySet.INSTANCE;
    }

    @Override
    public final DeclarationNode getOwnerDescriptor() {
        return this.ownerDescriptor;
    }

    /**
     * The result is always MetadataVersion.DEFAULT, and the config chain is only dereferenced, so
     * a null link in it throws.
     */
    public final MetadataVersion getSpecialTypes() {
        ((ClassDescriptorHolder) context.config).resolver.getComponents().version.getClass();
        return MetadataVersion.DEFAULT;
    }
}
