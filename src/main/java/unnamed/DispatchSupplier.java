/*
 * Implements ValueSupplier with one class whose integer kind, fixed at construction, picks one of
 * many unrelated computations on the payload object. Each get call casts the payload to the type
 * its kind expects, so pairing a kind with the wrong payload fails with ClassCastException. Some
 * kinds build accessors or types, some build annotation argument maps or report-level strings,
 * some create or cache package member scopes, and the rest forward to another supplier or return
 * the payload itself. Any kind outside 0 to 28, negatives included, falls to the default branch.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;

import com.quarerix.summit.lemmy.languageSelect.LanguagePickerBottomSheetFragment;
import com.quarerix.summit.lemmy.languageSelect.LanguageSelectDialogFragment;
import com.quarerix.summit.localTracking.screen.LocalStatsFragment;
import com.quarerix.summit.login.LoginFragment;
import com.quarerix.summit.settings.importAndExport.ManageInternalSettingsBackupsFragment;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public final class DispatchSupplier implements ValueSupplier {
    /**
     * Chooses the branch that get runs; it is final, so one instance always runs the same
     * computation.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and uses; its required type depends on kind, for example
     * a CallableReference2 for kind 0 or a JvmBuiltInsProvider for kind 6.
     */
    public final Object payload;

    public DispatchSupplier(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object get() {
        // Only branches that can come up empty set result; they then return an empty map instead,
        // or return the null left here.
        Object result = null;
        switch (this.kind) {
            case 0: {
                CallableReference2 callableReference2 = (CallableReference2) this.payload;
                return StreamUtils.create(callableReference2.getContainer(), callableReference2);
            }
            case 1: {
                // Kinds 1, 9, 10, 11 and 14 wrap the payload property in a new accessor object on
                // each call, so repeated get calls return distinct instances.
                LazyDelegatedField lazyDelegatedField = (LazyDelegatedField) this.payload;
                return new LazyDelegatedFieldAccessor(lazyDelegatedField);
            }
            // Kinds 2 and 13 build a type from the payload, both passing true as the second
            // argument.
            case 2:
                return DurationUtilsKt.createType((ClassifierOwner) this.payload, true);
            case 3: {
                Map targetNames = AnnotationTargetMapper.targetNames;
                AnnotationArgument argument = ((RetentionAnnotationDescriptor) this.payload).firstArgument;
                EnumAnnotationArgument enumArgument = argument instanceof EnumAnnotationArgument ? (EnumAnnotationArgument) argument : null;
                // The enum argument's name is looked up in retentionNames; a first argument that
                // is not an enum and a name missing from the map both leave retention null.
                KotlinRetention retention = enumArgument == null ? null : (KotlinRetention) AnnotationTargetMapper.retentionNames.get(Name.identifier(enumArgument.value.name()).asString());
                if (retention != null) {
                    // A found retention becomes a single-entry map from retentionValue to an
                    // EnumConstantValue naming the annotationRetention class and the retention's
                    // name.
                    ClassIdentifier javaAnnotationDescriptor = new ClassIdentifier(BuiltinNames.annotationRetention.getParent(), BuiltinNames.annotationRetention.path.shortName());
                    Name nameE = Name.identifier(retention.name());
                    result = kotlin.collections.MapsKt.mapOf(new Pair(AnnotationParameterNames.retentionValue, new EnumConstantValue(javaAnnotationDescriptor, nameE)));
                }
                // When no retention was found, the value of kotlin.collections.MapsKt.emptyMap() is returned
                // instead of null.
                return result == null ? kotlin.collections.MapsKt.emptyMap() : result;
            }
            case 4: {
                AnnotationArgument argument = ((TargetAnnotationDescriptor) this.payload).firstArgument;
                ConstantArrayValue targets;
                // An array argument maps all its elements, and a single enum argument is wrapped
                // in a one-element list so both forms go through mapTargets; any other argument
                // gives no targets and so an empty map.
                if (argument instanceof ArrayAnnotationArgument) {
                    Map targetNames = AnnotationTargetMapper.targetNames;
                    targets = AnnotationTargetMapper.mapTargets(((ArrayAnnotationArgument) argument).getElements());
                } else {
                    if (argument instanceof EnumAnnotationArgument) {
                        Map targetNames = AnnotationTargetMapper.targetNames;
                        targets = AnnotationTargetMapper.mapTargets(CollectionUtils.listOf(argument));
                    } else {
                        targets = null;
                    }
                }
                if (targets != null) {
                    result = kotlin.collections.MapsKt.mapOf(new Pair(AnnotationParameterNames.targetValue, targets));
                }
                return result == null ? kotlin.collections.MapsKt.emptyMap() : result;
            }
            case 5: {
                NullabilityAnnotationSettings settings = (NullabilityAnnotationSettings) this.payload;
                // Builds one string per level in a fixed order: the global level, then an optional
                // under-migration entry, then one entry per user-defined level in map iteration
                // order. With global description g, migration m and one entry k to x, the array is
                // g, under-migration:m, @k:x.
                ListBuilder builder = CollectionUtils.newListBuilder();
                builder.add(settings.globalLevel.getDescription());
                ReportLevel reportLevel = settings.migrationLevel;
                if (reportLevel != null) {
                    builder.add("under-migration:" + reportLevel.getDescription());
                }
                for (Map.Entry entry : (Set<Map.Entry>) settings.userDefinedLevels.entrySet()) {
                    ReportLevel reportLevel2 = (ReportLevel) entry.getValue();
                    builder.add("@" + entry.getKey() + ":" + reportLevel2.getDescription());
                }
                return (String[]) CollectionUtils.build(builder).toArray(new String[0]);
            }
            case 6: {
                JvmBuiltInsProvider jvmBuiltInsProvider = (JvmBuiltInsProvider) this.payload;
                BuiltInsSettingsFactory factory = jvmBuiltInsProvider.builtInsFactory;
                // The factory is used at most once: after it produces settings the field is set to
                // null, so a second get on the same provider reaches the fail call.
                if (factory != null) {
                    BuiltInsSettings settings = (BuiltInsSettings) factory.get();
                    jvmBuiltInsProvider.builtInsFactory = null;
                    return settings;
                }
                CompatibilityHelper.fail("JvmBuiltins instance has not been initialized properly");
                return null;
            }
            case 7: {
                JvmPackageScope packageScope = (JvmPackageScope) this.payload;
                FieldDescriptor fieldDescriptor = packageScope.packageFragment;
                // Reads the fragment's binaryClasses map through its first delegated property and
                // creates one package part scope per binary class, dropping any for which
                // createPackageFragment returns null.
                Iterable binaryClasses = ((Map) StorageUtils.getValue(fieldDescriptor.binaryClasses, FieldDescriptor.delegatedProperties[0])).values();
                ArrayList arrayList = new ArrayList();
                Iterator it = binaryClasses.iterator();
                while (it.hasNext()) {
                    PackagePartScope partScope = ((Components) packageScope.context.components).deserializedResolver.createPackageFragment(fieldDescriptor, (KotlinBinaryClass) it.next());
                    if (partScope != null) {
                        arrayList.add(partScope);
                    }
                }
                return (MemberScope[]) CommonUtils.filterNotNullTypes(arrayList).toArray(new MemberScope[0]);
            }
            case 8: {
                kotlin.reflect.jvm.internal.e eVar = (kotlin.reflect.jvm.internal.e) this.payload;
                KotlinBinaryClass binaryClass = (KotlinBinaryClass) eVar.d.get();
                MemberScope memberScope;
                // A null binary class gives EmptyMemberScope; otherwise the scope is looked up in
                // the cache shared through the module data, keyed by the class id of the binary
                // class.
                if (binaryClass != null) {
                    RuntimeModuleData moduleData = (RuntimeModuleData) eVar.a_2.get();
                    PackagePartScopeCache scopeCache = moduleData.packagePartScopeCache;
                    KotlinMetadataReader metadataComponents = (KotlinMetadataReader) scopeCache.resolver;
                    ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) scopeCache.cache;
                    Class cls = binaryClass.klass;
                    ClassIdentifier safeUrl = ReflectClassIds.classIdOf(cls);
                    Object scope = concurrentHashMap.get(safeUrl);
                    if (scope == null) {
                        PathNode pathNode = ReflectClassIds.classIdOf(cls).packageName;
                        ClassHeader header = binaryClass.classHeader;
                        List classes;
                        // A multifile class is expanded into its part classes, each found through
                        // the class finder, and parts that cannot be found are skipped; any other
                        // kind of header uses the binary class alone.
                        if (header.kind == KotlinClassHeader.Kind.MULTIFILE_CLASS) {
                            String[] strArr = header.partNames;
                            KotlinClassHeader.Kind kotlinClassHeader$Kind = KotlinClassHeader.Kind.MULTIFILE_CLASS;
                            if (header.kind != kotlinClassHeader$Kind) {
                                strArr = null;
                            }
                            Iterable partNames = strArr != null ? Arrays.asList(strArr) : null;
                            if (partNames == null) {
                                partNames = EmptyList.INSTANCE;
                            }
                            ArrayList partClasses = new ArrayList();
                            Iterator it2 = partNames.iterator();
                            while (it2.hasNext()) {
                                String str = (String) it2.next();
                                if (str == null) {
                                    NullChecks.reportNullParameter(0);
                                    throw null;
                                }
                                // A part name such as a/b/C becomes a.b.C, which splits into
                                // parent package a.b and short name C for the class id.
                                PathNode partName = new PathNode(str.replace('/', '.'));
                                ClassIdentifier partClassId = new ClassIdentifier(partName.getParent(), partName.path.shortName());
                                Bounds classFinder = (Bounds) scopeCache.classFinder;
                                metadataComponents.getComponents().configuration.getClass();
                                KotlinBinaryClass partClass = SetUtils.findKotlinClass(classFinder, partClassId, MetadataVersion.INSTANCE);
                                if (partClass != null) {
                                    partClasses.add(partClass);
                                }
                            }
                            classes = partClasses;
                        } else {
                            classes = CollectionUtils.listOf(binaryClass);
                        }
                        ModuleInfo moduleInfo = metadataComponents.getComponents().moduleDescriptor;
                        // Every part scope is created against one EmptyPackageFragment for the
                        // class's package in the components' module.
                        EmptyPackageFragment packageFragment = new EmptyPackageFragment(moduleInfo, pathNode, 0);
                        ArrayList scopes = new ArrayList();
                        Iterator it3 = classes.iterator();
                        while (it3.hasNext()) {
                            PackagePartScope partScope = metadataComponents.createPackageFragment(packageFragment, (KotlinBinaryClass) it3.next());
                            if (partScope != null) {
                                scopes.add(partScope);
                            }
                        }
                        List scopeList = CollectionUtils.toList(scopes);
                        // The part scopes are combined into one chained scope whose name string
                        // states the package and the binary class.
                        MemberScope chainedScope = StreamUtils.createChainedScope("package " + pathNode + " (" + binaryClass + ")", scopeList);
                        // putIfAbsent settles concurrent builds: if another thread stored a scope
                        // first, that stored value is used and this thread's chained scope is
                        // discarded, so all callers get the same cached instance.
                        scope = concurrentHashMap.putIfAbsent(safeUrl, chainedScope);
                        if (scope == null) {
                            scope = chainedScope;
                        }
                    }
                    memberScope = (MemberScope) scope;
                } else {
                    memberScope = EmptyMemberScope.INSTANCE;
                }
                return memberScope;
            }
            case 9: {
                NoReceiverProperty property = (NoReceiverProperty) this.payload;
                return new NoReceiverPropertyAccessor(property);
            }
            case 10: {
                ExtensionProperty property = (ExtensionProperty) this.payload;
                return new ExtensionPropertyAccessor(property);
            }
            case 11: {
                MemberExtensionProperty property = (MemberExtensionProperty) this.payload;
                return new MemberExtensionPropertyAccessor(property);
            }
            case 12: {
                CallableParameter parameter = (CallableParameter) this.payload;
                CallableImpl callable = parameter.callable;
                // Only callables declared in a ClassContainer or at top level are handled; the
                // parameter's index picks its Java type from the caller's parameter types, and any
                // other callable reaches the fail call with a message naming the declaration, the
                // callable and the parameter kind.
                if ((callable.getContainingDeclaration() instanceof ClassContainer) || Drawable2.isTopLevel(callable)) {
                    return (Type) callable.getCaller().getParameterTypes().get(parameter.index);
                }
                ThrowHelpers.fail(new StringBuilder("Only constructors and top-level callables are supported for now: ").append(callable.getContainingDeclaration()), callable.getName(), parameter.kind);
                return null;
            }
            case 13:
                return BaseStatus.createType((TypeParameterHolder) this.payload, true);
            case 14: {
                MutableProperty property = (MutableProperty) this.payload;
                return new MutablePropertyAccessor(property);
            }
            // Kind 15 scrolls the request's list back to position 0 and returns Unit, so it is run
            // only for that effect.
            case 15:
                ((ScrollRequest) this.payload).list.scrollToPosition(0);
                return Unit.INSTANCE;
            case 16: {
                LanguagePickerBottomSheetFragment languagePickerBottomSheetFragment = (LanguagePickerBottomSheetFragment) this.payload;
                Bundle arguments = languagePickerBottomSheetFragment.getArguments();
                // A fragment without arguments goes to Logger2.fail with the fragment and a
                // message, and get then returns the null still in result.
                if (arguments == null) {
                    Logger2.fail(languagePickerBottomSheetFragment, " has null arguments", "Fragment ");
                } else {
                    result = arguments;
                }
                return result;
            }
            case 17: {
                LanguageSelectDialogFragment languageSelectDialogFragment = (LanguageSelectDialogFragment) this.payload;
                Bundle arguments = languageSelectDialogFragment.getArguments();
                // Same handling as kind 16, applied to the language select dialog fragment.
                if (arguments == null) {
                    Logger2.fail(languageSelectDialogFragment, " has null arguments", "Fragment ");
                } else {
                    result = arguments;
                }
                return result;
            }
            // Kinds 18 to 28 either forward to another producer's get and cast the value to
            // ViewModelOwner, or return the payload fragment itself; kinds 22 and 26 nest another
            // DispatchSupplier, which runs whatever kind that one holds.
            case 18:
                return (ViewModelOwner) ((OwnerProducer) this.payload).get();
            case 19:
                return (ViewModelOwner) ((OwnerProvider) this.payload).get();
            case 20:
                return (ViewModelOwner) ((OwnerSource) this.payload).get();
            case 21:
                return (LocalStatsFragment) this.payload;
            case 22:
                return (ViewModelOwner) ((DispatchSupplier) this.payload).get();
            case 23:
                return (ViewModelOwner) ((OwnerFactory) this.payload).get();
            case 24:
                return (ViewModelOwner) ((OwnerResolver) this.payload).get();
            case 25:
                return (LoginFragment) this.payload;
            case 26:
                return (ViewModelOwner) ((DispatchSupplier) this.payload).get();
            case 27:
                return (ViewModelOwner) ((OwnerLookup) this.payload).get();
            case 28:
                return (ViewModelOwner) ((OwnerLookup) this.payload).get();
            // Any kind not listed above lands here and returns the payload cast to
            // ManageInternalSettingsBackupsFragment.
            default:
                return (ManageInternalSettingsBackupsFragment) this.payload;
        }
    }
}
