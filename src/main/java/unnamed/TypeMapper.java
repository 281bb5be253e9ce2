/*
 * Provides one ValueMapper class whose behaviour is chosen by an int kind, with a shared instance
 * for each kind from 0 to 29 exposed as a static field. apply2 switches on kind, casts its
 * argument to the type that kind expects and delegates to a single helper, so passing the wrong
 * type fails with ClassCastException. The helpers cover Java reflection (owner types, type
 * arguments, simple names), labels and descriptors built from strings, Kotlin built-in Boolean,
 * Int and Unit types, and checks on Kotlin declaration nodes such as built-in overrides and
 * special generic signatures. Instances hold no state except their final kind.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class TypeMapper implements ValueMapper {

    /**
     * Each static instance is just a TypeMapper with a fixed kind; go by apply2's switch rather
     * than the field name, e.g. kind 0 unwraps a WrappedNode.
     */
    public static final TypeMapper ownerTypeOrNull;
    static {
        TypeMapper typeMapper = new TypeMapper(0);
        ownerTypeOrNull = typeMapper;
    }
    public static final TypeMapper rawPrefix;
    static {
        TypeMapper typeMapper = new TypeMapper(1);
        rawPrefix = typeMapper;
    }
    public static final TypeMapper ownerParameterized;
    static {
        TypeMapper typeMapper = new TypeMapper(2);
        ownerParameterized = typeMapper;
    }
    public static final TypeMapper typeArguments;
    static {
        TypeMapper typeMapper = new TypeMapper(3);
        typeArguments = typeMapper;
    }
    public static final TypeMapper hasEmptySimpleName;
    static {
        TypeMapper typeMapper = new TypeMapper(4);
        hasEmptySimpleName = typeMapper;
    }
    public static final TypeMapper simpleNameOrNull;
    static {
        TypeMapper typeMapper = new TypeMapper(5);
        simpleNameOrNull = typeMapper;
    }
    public static final TypeMapper descriptorLabel;
    static {
        TypeMapper typeMapper = new TypeMapper(6);
        descriptorLabel = typeMapper;
    }
    public static final TypeMapper renderTypeShort;
    static {
        TypeMapper typeMapper = new TypeMapper(7);
        renderTypeShort = typeMapper;
    }
    public static final TypeMapper renderTypeFull;
    static {
        TypeMapper typeMapper = new TypeMapper(8);
        renderTypeFull = typeMapper;
    }
    public static final TypeMapper renderClassDescriptor;
    static {
        TypeMapper typeMapper = new TypeMapper(9);
        renderClassDescriptor = typeMapper;
    }
    public static final TypeMapper identity;
    static {
        TypeMapper typeMapper = new TypeMapper(10);
        identity = typeMapper;
    }
    public static final TypeMapper booleanPrimitive;
    static {
        TypeMapper typeMapper = new TypeMapper(11);
        booleanPrimitive = typeMapper;
    }
    public static final TypeMapper intPrimitive;
    static {
        TypeMapper typeMapper = new TypeMapper(12);
        intPrimitive = typeMapper;
    }
    public static final TypeMapper unitType;
    static {
        TypeMapper typeMapper = new TypeMapper(13);
        unitType = typeMapper;
    }
    public static final TypeMapper classToDescriptor;
    static {
        TypeMapper typeMapper = new TypeMapper(14);
        classToDescriptor = typeMapper;
    }
    public static final TypeMapper classToDescriptorCopy;
    static {
        TypeMapper typeMapper = new TypeMapper(15);
        classToDescriptorCopy = typeMapper;
    }
    public static final TypeMapper descriptorForString;
    static {
        TypeMapper typeMapper = new TypeMapper(16);
        descriptorForString = typeMapper;
    }
    public static final TypeMapper classNameOf;
    static {
        TypeMapper typeMapper = new TypeMapper(17);
        classNameOf = typeMapper;
    }
    public static final TypeMapper classFqName;
    static {
        TypeMapper typeMapper = new TypeMapper(18);
        classFqName = typeMapper;
    }
    public static final TypeMapper isClassInstance;
    static {
        TypeMapper typeMapper = new TypeMapper(19);
        isClassInstance = typeMapper;
    }
    public static final TypeMapper isBuiltinNullableType;
    static {
        TypeMapper typeMapper = new TypeMapper(20);
        isBuiltinNullableType = typeMapper;
    }
    public static final TypeMapper isSpecialBuiltin;
    static {
        TypeMapper typeMapper = new TypeMapper(21);
        isSpecialBuiltin = typeMapper;
    }
    public static final TypeMapper isFunctionType;
    static {
        TypeMapper typeMapper = new TypeMapper(22);
        isFunctionType = typeMapper;
    }
    public static final TypeMapper hasSpecialSignature;
    static {
        TypeMapper typeMapper = new TypeMapper(23);
        hasSpecialSignature = typeMapper;
    }
    public static final TypeMapper typeArgumentCount;
    static {
        TypeMapper typeMapper = new TypeMapper(24);
        typeArgumentCount = typeMapper;
    }
    public static final TypeMapper asDescriptor;
    static {
        TypeMapper typeMapper = new TypeMapper(25);
        asDescriptor = typeMapper;
    }
    public static final TypeMapper asClassDescriptor;
    static {
        TypeMapper typeMapper = new TypeMapper(26);
        asClassDescriptor = typeMapper;
    }
    public static final TypeMapper asCallableDescriptor;
    static {
        TypeMapper typeMapper = new TypeMapper(27);
        asCallableDescriptor = typeMapper;
    }
    public static final TypeMapper isCallableDescriptor;
    static {
        TypeMapper typeMapper = new TypeMapper(28);
        isCallableDescriptor = typeMapper;
    }
    public static final TypeMapper isNotNestedClass;
    static {
        TypeMapper typeMapper = new TypeMapper(29);
        isNotNestedClass = typeMapper;
    }
    /**
     * Set at construction and never changed; values 0 to 28 select explicit cases and every other
     * value selects isNotNestedClass.
     */
    public final int kind;

    @Override
    public final Object apply2(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return wrappedValue((WrappedNode) obj);
            case 1:
                return rawLabel((String) obj);
            case 2:
                return ownerType((ParameterizedType) obj);
            case 3:
                return actualTypeArguments((ParameterizedType) obj);
            case 4:
                return hasEmptySimpleName((Class) obj);
            case 5:
                return simpleNameOf((Class) obj);
            case 6:
                return describeParameter((Parameter) obj);
            case 7:
                return renderParameterType((Parameter) obj);
            case 8:
                return renderParameterTypeFull((Parameter) obj);
            case 9:
                return escapedName((Name) obj);
            case 10:
                return identity((String) obj);
            case 11:
                return booleanType((BuiltInsBase) obj);
            case 12:
                return intType((BuiltInsBase) obj);
            case 13:
                return unitType((BuiltInsBase) obj);
            case 14:
                return resolveClass((Class) obj);
            case 15:
                return resolveClassCopy((Class) obj);
            case 16:
                return descriptorFor((String) obj);
            case 17:
                return qualifiedNameOf((ScopeNode) obj);
            case 18:
                return bindingOf((ScopeNode) obj);
            case 19:
                return isClassType((Renderable) obj);
            case 20:
                return isTargetType((Renderable) obj);
            case 21:
                return hasPresentValue((ScopeNode) obj);
            case 22:
                return hasBuiltInOverride((ScopeNode) obj);
            case 23:
                return hasSpecialSignature((ScopeNode) obj);
            case 24:
                return argumentCount((ProtoBuf.Type) obj);
            case 25:
                return asFunctionNode((FunctionNode) obj);
            case 26:
                return asBinding((Binding) obj);
            case 27:
                return asCallableNode((CallableNode) obj);
            case 28:
                return isCallableNode((DeclarationNode) obj);
            // Kind 29 and any value outside 0 to 28 land here.
            default:
                return isNotNestedClass((DeclarationNode) obj);
        }
    }

    public Object wrappedValue(WrappedNode node) {
        node.getClass();
        // Requires every WrappedNode passed in to be a WrappedNodeImpl; any other implementation
        // fails the cast.
        return ((WrappedNodeImpl) node).value;
    }

    public String rawLabel(String str) {
        str.getClass();
        // Example: "List<T>" becomes "(raw) List<T>".
        return "(raw) ".concat(str);
    }

    public ParameterizedType ownerType(ParameterizedType parameterizedType) {
        List knownTypes = ReflectionTypes.knownTypes;
        parameterizedType.getClass();
        Type ownerType = parameterizedType.getOwnerType();
        // Returns the owner only when it is itself parameterized; a plain Class owner, or no owner
        // as for a top-level type, gives null.
        if (ownerType instanceof ParameterizedType) {
            return (ParameterizedType) ownerType;
        }
        return null;
    }

    public Object actualTypeArguments(ParameterizedType parameterizedType) {
        List knownTypes = ReflectionTypes.knownTypes;
        parameterizedType.getClass();
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        actualTypeArguments.getClass();

        // The list keeps the order of getActualTypeArguments, so for Map<String, Integer> it holds
        // String then Integer.
        return Arrays2.asList(actualTypeArguments);
    }

    public boolean hasEmptySimpleName(Class cls) {
        // Anonymous classes have an empty simple name, so this is true for them.
        return ((Class) cls).getSimpleName().length() == 0;
    }

    public Object simpleNameOf(Class cls) {
        String simpleName = cls.getSimpleName();
        // Simple names that fail Name.isValidIdentifier give null rather than a Name.
        if (!Name.isValidIdentifier(simpleName)) {
            simpleName = null;
        }
        if (simpleName == null) {
            return null;
        }
        return Name.identifier(simpleName);
    }

    public String describeParameter(Parameter valueArgument) {
        valueArgument.getClass();
        StringBuilder sb = new StringBuilder();
        String name = valueArgument.getName();
        // Parameters with no name print as "_"; a parameter named x gives "x: " followed by the
        // string form of its type.
        if (name == null) {
            name = "_";
        }
        sb.append(name);
        sb.append(": ");
        sb.append(valueArgument.getType());
        return sb.toString();
    }

    public Object renderParameterType(Parameter valueArgument) {
        valueArgument.getClass();
        // Kinds 7 and 8 run the same code, both passing false to Parent.renderType.
        return Parent.renderType(valueArgument.getType(), false);
    }

    public Object renderParameterTypeFull(Parameter valueArgument) {
        valueArgument.getClass();
        return Parent.renderType(valueArgument.getType(), false);
    }

    public Object escapedName(Name name) {
        name.getClass();
        return CommonUtils.escapeName(name);
    }

    public String identity(String str) {
        str.getClass();
        return str;
    }

    public Object booleanType(BuiltInsBase kotlinBuiltIns) {
        BooleanTypeToken token = BooleanTypeToken.INSTANCE;
        kotlinBuiltIns.getClass();
        // Looks up the built-in Boolean type from the given built-ins; kinds 12 and 13 do the same
        // for Int and for Unit.
        return kotlinBuiltIns.getPrimitiveType(PrimitiveType.BOOLEAN);
    }

    public Object intType(BuiltInsBase kotlinBuiltIns) {
        IntTypeToken token = IntTypeToken.INSTANCE;
        kotlinBuiltIns.getClass();
        return kotlinBuiltIns.getPrimitiveType(PrimitiveType.INT);
    }

    public Object unitType(BuiltInsBase kotlinBuiltIns) {
        UnitTypeToken token = UnitTypeToken.INSTANCE;
        kotlinBuiltIns.getClass();
        return kotlinBuiltIns.getUnitType();
    }

    public Object resolveClass(Class cls) {
        cls.getClass();
        // Kinds 14 and 15 are identical; both delegate to ReflectionTypes.resolveClass.
        return ReflectionTypes.resolveClass(cls);
    }

    public Object resolveClassCopy(Class cls) {
        cls.getClass();
        return ReflectionTypes.resolveClass(cls);
    }

    public Object descriptorFor(String str) {
        str.getClass();
        // Strings of length 0 or 1 are returned as they are; longer ones are passed to
        // HashUtils.surround with ';' and "L".
        return str.length() > 1 ? HashUtils.surround(';', "L", str) : str;
    }

    public Object qualifiedNameOf(ScopeNode node) {
        node.getClass();
        QualifiedName qualifiedName = node.getQualifiedName();
        // getClass on the result throws NullPointerException when the node has no qualified name,
        // instead of returning null.
        qualifiedName.getClass();
        return qualifiedName.asString();
    }

    public ClassifierBinding bindingOf(ScopeNode node) {
        node.getClass();
        ClassifierBinding binding = node.getBinding();
        // Same rule: a node without a binding throws rather than yielding null.
        binding.getClass();
        return binding;
    }

    public boolean isClassType(Renderable kotlinType) {
        kotlinType.getClass();
        // True only for ClassTypeNode instances; other Renderable types give false.
        return kotlinType instanceof ClassTypeNode;
    }

    public boolean isTargetType(Renderable kotlinType) {
        Function declaration = kotlinType.getConstructor().getDeclaration();
        Boolean bool = Boolean.FALSE;
        // A constructor with no declaration can never be the target type.
        if (declaration == null) {
            return bool.booleanValue();
        }
        Name name = declaration.getName();
        PathNode pathNode = KnownPaths.TARGET;
        // The short-name comparison comes first, and the full path comparison below runs only when
        // the short names match.
        boolean i = Equality.areEqual(name, pathNode.segment.shortName());
        if (!i) {
            return false;
        }
        return Equality.areEqual(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.c(declaration), pathNode);
    }

    public Object hasPresentValue(ScopeNode node) {
        node.getClass();
        return ObjectChecks.isPresent(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.i(node));
    }

    public boolean hasBuiltInOverride(ScopeNode node) {
        node.getClass();
        int count = BuiltinSignatures.count;
        // Casts to FunctionNode, so a ScopeNode that is not a function fails with
        // ClassCastException here.
        FunctionNode function = (FunctionNode) node;
        // True only when the node is built in and the override lookup with an OverrideFilter built
        // from the same function finds something non-null.
        return BuiltInsBase.isBuiltIn(function)
                && kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.b(function, new OverrideFilter(5, function)) != null;
    }

    public boolean hasSpecialSignature(ScopeNode node) {
        node.getClass();
        Object info = null;
        // Nodes that are not built in return false at once.
        if (BuiltInsBase.isBuiltIn(node)) {
            int count = SpecialSignatureSet.count;
            // Only names in SpecialSignatures.methodNames go further; after that, the qualified
            // name of the overridden function that was found chooses one of three
            // SpecialSignatureInfo values.
            if (SpecialSignatures.methodNames.contains(node.getName())) {
                ScopeNode overridden = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.b(node,
                        DescriptorPredicates.IS_FUNCTION_DESCRIPTOR);
                if (overridden != null) {
                    String signature = AppUtils.getQualifiedName(overridden);
                    if (signature != null) {
                        if (SpecialSignatures.collectionParameterSignatures.contains(signature)) {
                            info = SpecialGenericSignatures.SpecialSignatureInfo.ONE_COLLECTION_PARAMETER;
                        } else if ((SpecialGenericSignatures.TypeSafeBarrierDescription) kotlin.collections.a.R(
                                SpecialSignatures.defaultValues, signature) == SpecialGenericSignatures.TypeSafeBarrierDescription.NULL) {
                            info = SpecialGenericSignatures.SpecialSignatureInfo.OBJECT_PARAMETER_GENERIC;
                        } else {
                            info = SpecialGenericSignatures.SpecialSignatureInfo.OBJECT_PARAMETER_NON_GENERIC;
                        }
                    }
                }
            }
            // Every branch under a non-null signature sets info, so the result is true whenever a
            // matching override with a qualified name was found; which category was picked is not
            // returned.
            return info != null;
        }

        return false;
    }

    public int argumentCount(ProtoBuf.Type type) {
        type.getClass();
        return type.r.size();
    }

    /**
     * Kinds 25 to 27 return their argument unchanged after a null check, serving as typed identity
     * functions.
     */
    public FunctionNode asFunctionNode(FunctionNode signature) {
        signature.getClass();
        return signature;
    }

    public Binding asBinding(Binding storageLocation) {
        storageLocation.getClass();
        return storageLocation;
    }

    public CallableNode asCallableNode(CallableNode signature) {
        signature.getClass();
        return signature;
    }

    public boolean isCallableNode(DeclarationNode symbolScope) {
        symbolScope.getClass();
        return symbolScope instanceof CallableNode;
    }

    public boolean isNotNestedClass(DeclarationNode symbolScope) {
        symbolScope.getClass();
        // true ^ x is simply !x: true unless the node is a NestedClassNode.
        return true ^ (symbolScope instanceof NestedClassNode);
    }

    /**
     * Any int is accepted; values outside 0 to 28 behave like kind 29.
     */
    public TypeMapper(int i) {
        this.kind = i;
    }
}
