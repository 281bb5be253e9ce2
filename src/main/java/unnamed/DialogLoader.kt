/*
 * Builds values on demand for callers through a single produce() call, choosing one of about
 * thirty branches by the integer state fixed at construction. The untyped target and data fields
 * are cast inside each branch, so a state must always be paired with arguments of the types that
 * branch expects or a ClassCastException follows. Most branches obtain a content factory for a
 * screen: loadContent reads a Lazy, uses the factory of its value if it offers one, and otherwise
 * calls the fragment's own. The rest do reflection and descriptor work, such as substituting type
 * parameters, trimming bound receiver parameters, resolving return types, building a synthetic
 * interface class, copying a component holder and locating a generic Java supertype. Branch 8
 * instead drives an HTTP/2 frame reader to its end and closes the session with error codes that
 * depend on how reading stopped.
 */
package unnamed

import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.filterPostsHelper.FilterPostsHelperFragment
import com.quarerix.summit.image.ImageInfoDialogFragment
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.lemmy.fastAccountSwitcher.FastAccountSwitcherDialogFragment
import com.quarerix.summit.lemmy.instancePicker.InstancePickerDialogFragment
import com.quarerix.summit.linkEditor.LinkEditorDialogFragment
import com.quarerix.summit.links.LinkPreviewDialogFragment
import com.quarerix.summit.localTracking.screen.LocalStatsFragment
import com.quarerix.summit.localTracking.screen.community.LocalStatsCommunityDialogFragment
import com.quarerix.summit.saved.FilteredPostsAndCommentsTabbedFragment
import com.quarerix.summit.settings.hiddenPosts.HiddenPostsFragment
import com.quarerix.summit.settings.importAndExport.ExportSettingsDialogFragment
import com.quarerix.summit.settings.importAndExport.ImportSettingsDialogFragment
import com.quarerix.summit.settings.theme.FontPickerDialogFragment
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import okhttp3.internal.http2.ErrorCode

/**
 * Holds no mutable state: every call to produce reruns the branch for state against the same
 * target and data, so results are recomputed each time rather than cached.
 */
class DialogLoader : Producer {
    /**
     * States 0 through 28 each have their own branch; any other value, negative ones included,
     * falls to the last branch, which casts target to LocalStatsFragment.
     */
    val state: Int
    val target: Any?
    val data: Any?

    constructor(scope: ResolverScope, member: DeclarationRef, ref: Ref.ObjectRef<*>) {
        // The member argument is not stored; state is fixed to 24, so produce will cast target to
        // ResolverScope and data to Ref.ObjectRef.
        state = 24
        target = scope
        data = ref
    }

    // Same as the three-argument constructor, but with target and data taken in reverse order.
    constructor(state: Int, target: Any?, data: Any?, swap: Boolean) {
        this.state = state
        // The swap flag's value is never read, so target and data are exchanged whether it is true
        // or false; only its presence selects this overload.
        this.target = data
        this.data = target
    }

    constructor(state: Int, target: Any?, data: Any?) {
        this.state = state
        this.target = target
        this.data = data
    }

    override fun produce(): Any? {
        // Both locals serve only branch 8, where failure carries a caught IOException into
        // session.close and stays null when reading ends normally.
        val internal: ErrorCode
        var failure: IOException? = null

        val target = this.target
        val data = this.data

        when (state) {
            // check = true makes a null from the fragment's fallback factory throw a
            // NullPointerException; only this branch and branch 26 ask for that.
            0 -> { // ErrorDialogFragment
                return loadContent(data, check = true) { (target as ErrorDialogFragment).defaultFactory() }
            }
            1 -> { // ExportSettingsDialogFragment
                return loadContent(data) { (target as ExportSettingsDialogFragment).defaultFactory() }
            }
            2 -> { // FastAccountSwitcherDialogFragment
                return loadContent(data) { (target as FastAccountSwitcherDialogFragment).defaultFactory() }
            }
            3 -> { // FilterPostsHelperFragment
                return loadContent(data) { (target as FilterPostsHelperFragment).defaultFactory() }
            }
            4 -> { // FilteredPostsAndCommentsTabbedFragment
                return loadContent(data) { (target as FilteredPostsAndCommentsTabbedFragment).defaultFactory() }
            }
            5 -> { // FontPickerDialogFragment
                return loadContent(data) { (target as FontPickerDialogFragment).defaultFactory() }
            }
            6 -> { // substituted copy of every type parameter of the owner
                // Adds one substituted entry per type parameter, in the order typeParameters()
                // gives them; an owner with no type parameters yields an empty ItemSet.
                val items = ItemSet<Any?>()
                for (parameter in (data as TypeParameterOwner).typeParameters() as Collection<TypeParameter>) {
                    items.add(parameter.substitute(target as kotlin.reflect.jvm.internal.impl.types.b))
                }
                return items
            }
            7 -> { // HiddenPostsFragment
                return loadContent(data) { (target as HiddenPostsFragment).defaultFactory() }
            }
            8 -> { // reads frames until the end, then closes the session with the matching error codes
                val session = data as Http2Session
                val reader = target as Reader
                // Both codes start as INTERNAL_ERROR so that an exception other than IOException
                // escaping the loop still reaches the finally block and closes the session with
                // that code before propagating.
                internal = ErrorCode.INTERNAL_ERROR
                var connectionCode = internal
                var streamCode = internal
                try {
                    // The first call, passing true, must read the preface; a false result becomes
                    // an IOException that the catch below maps to PROTOCOL_ERROR.
                    if (!reader.next(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // Each call handles one frame; the loop ends when next reports no more, and
                    // only that normal end sets NO_ERROR for the connection and CANCEL for
                    // streams.
                    while (reader.next(false, this)) {
                    }
                    connectionCode = ErrorCode.NO_ERROR
                    streamCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    failure = e
                    connectionCode = ErrorCode.PROTOCOL_ERROR
                    streamCode = ErrorCode.PROTOCOL_ERROR
                } finally {
                    // Runs on every outcome, closing the session first and then the reader;
                    // failure is null unless an IOException was caught.
                    session.close(connectionCode, streamCode, failure)
                    Closeables.closeQuietly(reader)
                }
                // The branch matters only for its side effects, so it returns Unit.
                return Unit
            }
            9 -> { // ImageInfoDialogFragment
                return loadContent(data) { (target as ImageInfoDialogFragment).defaultFactory() }
            }
            10 -> { // ImportSettingsDialogFragment
                return loadContent(data) { (target as ImportSettingsDialogFragment).defaultFactory() }
            }
            11 -> { // InboxTabbedFragment
                return loadContent(data) { (target as InboxTabbedFragment).defaultFactory() }
            }
            12 -> { // InstancePickerDialogFragment
                return loadContent(data) { (target as InstancePickerDialogFragment).defaultFactory() }
            }
            13 -> { // looks the entry up in the class index of the components
                val context = target as Context2
                val entry = data as JavaClassEntry
                // Takes a snapshot of the class index, finds the entry by its id, and returns that
                // result's resolved() value.
                return (context.components as ClassDescriptorHolder).classIndex.snapshot().find(entry.id).resolved()
            }
            14 -> { // drops the bound receiver parameter and renumbers the rest
                val reference = target as CallableReference2
                val owner = data as Reference2
                val list = reference.parameters()
                // Only bound references are rewritten; for any other reference the parameter list
                // is returned unchanged at the end of this branch.
                if (Utils.isBoundReference(reference)) {
                    // A bound reference must have at least its receiver parameter, so an empty
                    // list throws IllegalStateException naming the owner and the reference.
                    if (list.isEmpty()) {
                        throw IllegalStateException("Bound function reference has no parameters: $owner.${reference.getName()}".toString())
                    }
                    // Example: parameters [receiver, x, y] give count 2, and the loop copies x as
                    // index 0 and y as index 1, skipping the receiver at position 0.
                    val count = list.size - 1
                    val arrayList = ArrayList<ValueParameter2>(count)
                    for (i in 0 until count) {
                        val parameter = list[i + 1]
                        // Every parameter after the receiver must be a ValueParameter2; any other
                        // kind throws, with its class display name in the message.
                        if (parameter !is ValueParameter2) {
                            throw IllegalStateException(
                                "Unexpected parameter type: ${ReflectionAccess.factory.kotlinClass(parameter.javaClass).displayName()} ($owner.${reference.getName()})".toString()
                            )
                        }
                        val valueParameter = parameter
                        // Each copy keeps callable, name, type, kind and optional but replaces the
                        // old position with i, so indices stay contiguous from zero after the
                        // receiver is dropped.
                        arrayList.add(
                            ValueParameter2(
                                valueParameter.callable,
                                valueParameter.name,
                                valueParameter.type,
                                i,
                                valueParameter.kind,
                                valueParameter.optional
                            )
                        )
                    }
                    return arrayList
                }
                return list
            }
            15 -> { // the single bound's type, or the type converted from the Java method's generic return type
                val descriptor = target as Descriptor
                val callable = data as kotlin.reflect.jvm.internal.a
                val constrained = descriptor.isConstrained()
                val bounds = descriptor.bounds
                // The bound's type is used only when the descriptor is constrained and has exactly
                // one bound; an unconstrained descriptor, or one with two bounds, takes the Java
                // generic return type path instead.
                val type = if (constrained && bounds.size == 1) {
                    (ListHelpers.singleElement(bounds) as TypeHolder).type()
                } else {
                    val genericReturnType = callable.X().genericReturnType
                    // The type parameter map pairs callable.U() with callable.typeParameters
                    // element by element, so the generic return type is converted against those
                    // pairings.
                    StreamUtils.convertType(
                        genericReturnType,
                        Arrays2.zip(callable.U(), callable.typeParameters).toMap(),
                        null,
                        StreamUtils.moduleOf(callable.g),
                        false,
                        null,
                        26
                    )
                }
                // Both paths wrap their type together with the callable before it is returned.
                return Utils.wrapReturnType(callable, type) as TypeWrapper
            }
            16 -> { // abstract interface class inside the context's package
                val moduleContext = target as ModuleContext
                val classScope = data as ClassScope
                val provider = moduleContext.provider
                val packageName = moduleContext.packageName
                val container = provider.lookup(packageName) as DeclarationContainer
                val sourceElement = ModuleContext.sourceElement
                // The package path's segments become the list passed to SyntheticClass, so the new
                // abstract interface carries its package's name parts.
                val list = CollectionBuilder2.toList(packageName.path.segments())
                val syntheticClass = SyntheticClass(
                    container,
                    sourceElement,
                    Modality.ABSTRACT,
                    ClassKind.INTERFACE,
                    list,
                    classScope
                )
                // The lazy scope needs the class it belongs to, so it is built after the class,
                // and initialize must run before the class is returned.
                val lazyScope = LazyClassScope(classScope, syntheticClass)
                syntheticClass.initialize(lazyScope, emptySet(), null)
                return syntheticClass
            }
            17 -> {
                val module: ModuleInfo = target as ModuleData
                val scope = data as ClassScope
                val companion = kotlin.reflect.jvm.internal.impl.builtins.jvm.c.A
                val name = module.qualifiedName()
                // The result is built from the module's qualified name, the scope, and a lambda
                // created with index 6 over the module.
                val lambda = IndexedLambda(6, module)
                return kotlin.reflect.jvm.internal.impl.builtins.jvm.c(name, scope, lambda)
            }
            18 -> {
                val builtIns = target as kotlin.reflect.jvm.internal.impl.builtins.jvm.c
                val scope = data as ClassScope
                val name = builtIns.d().a
                val moduleCompanion = ModuleContext.Companion
                val key = ModuleContext.classKey
                val contextCompanion = Context2.Companion
                val packageName = builtIns.d().a
                // A Context2 built from the scope and the package name read through builtIns.d()
                // is passed with that name and classKey, and i0() of the result is returned.
                return kotlin.reflect.jvm.internal.impl.descriptors.a.c(name, key, Context2(scope, packageName)).i0()
            }
            19 -> { // copy of the owner for the given class, with a copy of the components
                val owner = target as DescriptorOwner
                val symbol = data as ClassSymbol
                val context = owner.context
                val components = context.components as ClassDescriptorHolder
                val storage = components.storage
                val classFinder = components.classFinder
                val binaryClassFinder = components.binaryClassFinder
                val deserializedFinder = components.deserializedFinder
                val signaturePropagator = components.signaturePropagator
                val errorReporter = components.errorReporter
                val resolverCache = components.resolverCache
                val initializerEvaluator = components.initializerEvaluator
                val conversionResolver = components.conversionResolver
                val sourceElementFactory = components.sourceElementFactory
                val moduleResolver = components.moduleResolver
                val packagePartProvider = components.packagePartProvider
                val loopChecker = components.loopChecker
                val classIndex = components.classIndex
                val module = components.module
                val reflectionTypes = components.reflectionTypes
                val qualifierResolver = components.qualifierResolver
                val signatureEnhancement = components.signatureEnhancement
                val classesTracker = components.classesTracker
                val settings = components.settings
                val typeChecker = components.typeChecker
                val enhancementState = components.enhancementState
                // All 22 values are passed positionally, so their order must match the
                // ClassDescriptorHolder constructor; each is the value read from the original
                // holder's property.
                val componentsCopy = ClassDescriptorHolder(
                    storage, classFinder, binaryClassFinder, deserializedFinder, signaturePropagator,
                    errorReporter, resolverCache, initializerEvaluator, conversionResolver,
                    sourceElementFactory, moduleResolver, packagePartProvider, loopChecker, classIndex,
                    module, reflectionTypes, qualifierResolver, signatureEnhancement, classesTracker,
                    settings, typeChecker, enhancementState
                )
                val companion = Context2.Companion
                val resolver = context.resolver as ParameterResolver
                val qualifiers = context.qualifiers as Lazy<*>
                // The new context uses the copied components but keeps the original resolver and
                // qualifiers.
                val contextCopy = Context2(componentsCopy, resolver, qualifiers)
                return DescriptorOwner(
                    contextCopy,
                    owner.containingDeclaration()!!,
                    owner.javaElement,
                    symbol
                )
            }
            20 -> { // generic Java supertype that matches the classifier's declaration
                val binding = target as ClassifierBinding
                val classRef = data as JavaClassRef
                val declaration = binding.typeConstructor().declaration()
                var result: Any? = null
                // Only a class declaration is accepted; any other classifier goes to failWith.
                if (declaration is ClassSymbol) {
                    val superJavaClass = JavaReflection.javaClassOf(declaration)
                    if (superJavaClass != null) {
                        val klass = classRef.klass
                        // If the Java class extends the declaration directly, its generic
                        // superclass is the result; otherwise it is looked for among the
                        // implemented interfaces.
                        if (Checks.areEqual(klass.superclass, superJavaClass)) {
                            result = klass.genericSuperclass!!
                        } else {
                            // Relies on interfaces and genericInterfaces listing entries in the
                            // same order; for example, a class implementing [A, B] with
                            // declaration B gives index 1 and genericInterfaces[1].
                            val index = Arrays2.indexOf(superJavaClass, klass.interfaces)
                            if (index >= 0) {
                                result = klass.genericInterfaces[index]!!
                            } else {
                                ReflectionErrors.fail("No superclass of ", classRef, " in Java reflection for ", declaration)
                            }
                        }
                    } else {
                        ReflectionErrors.fail("Unsupported superclass of ", classRef, ": ", declaration)
                    }
                } else {
                    ErrorMessages.failWith(declaration, "Supertype not a class: ")
                }
                // result is set only on the two matching paths and stays null after any of the
                // failure calls.
                return result
            }
            21 -> {
                val mapping = target as TypeMapping
                val kind = data as Kind
                val type = mapping.holder.type
                // The holder's type must already be set; a null calls throwUninitialized and then
                // throws NullPointerException.
                if (type == null) {
                    Checks.throwUninitialized("type")
                    throw NullPointerException()
                }
                // Builds from the type, the attributes of the owner's descriptor, the requested
                // kind, a lambda created with index 12 over the mapping, and the argument 4.
                return TypeBuilders.build(
                    type,
                    Attributes.of(mapping.owner.descriptor().attributes()),
                    kind,
                    IndexedLambda(12, mapping),
                    4
                )
            }
            22 -> {
                val reflectionContext = target as ReflectionContext
                val owner = data as ClassAnnotationOwner
                val companion = FieldDescriptor.Companion
                val context = reflectionContext.context
                // Builds a new FieldDescriptor from the reflection context's inner context and the
                // owner.
                return FieldDescriptor(context, owner)
            }
            23 -> {
                val context = target as Context2
                val holder = data as JavaScopeHolder
                val classFinder = (context.components as ClassDescriptorHolder).classFinder
                val name = holder.source.name
                return null
            }
            24 -> {
                val scope = target as ResolverScope
                val ref = data as Ref.ObjectRef<*>
                val resolverCache = (scope.context.components as ClassDescriptorHolder).resolverCache
                val binding = ref.a as Binding
                return null
            }
            25 -> {
                val proxy = target as Proxy
                // Runs the producer held by data and casts its result first to ClassifierEntry and
                // then to ClassifierBinding, so a wrong type fails at the first cast.
                val entry = (data as LoaderType).producer.produce() as ClassifierEntry
                return entry as ClassifierBinding
            }
            // Like branch 0, a null from the fallback factory throws here rather than being
            // returned.
            26 -> return loadContent(data, check = true) { (target as LinkEditorDialogFragment).defaultFactory() }
            27 -> return loadContent(data) { (target as LinkPreviewDialogFragment).defaultFactory() }
            28 -> return loadContent(data) { (target as LocalStatsCommunityDialogFragment).defaultFactory() }
            else -> return loadContent(data) { (target as LocalStatsFragment).defaultFactory() }
        }
    }

    // Prefers the factory of the lazily obtained owner and falls back to the fragment's own one.
    private fun loadContent(data: Any?, check: Boolean = false, fallback: () -> Any?): Any? {
        // data must be a Lazy; reading value initializes it if it has not been initialized yet.
        val value = (data as Lazy<*>).value
        // A value that is not a DefaultFactoryOwner, or whose factory returns null, leads to the
        // fallback.
        val owner = value as? DefaultFactoryOwner
        val content = owner?.defaultFactory()
        // check applies only to the fallback's result: a non-null owner factory is returned as it
        // is, while a null fallback with check set throws NullPointerException.
        return content ?: fallback().let {
            if (check) it!! else it
        }
    }
}
