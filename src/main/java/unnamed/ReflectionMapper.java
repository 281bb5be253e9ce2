/*
 * Packs thirty single-argument functions into one class: each public constant gets a distinct kind
 * from 0 to 29, and b switches on that kind to choose the mapping. The branches format map
 * entries, build type and classifier objects from a Class, walk java.lang.reflect types and
 * produce short render strings. Every branch except kind 26 first calls getClass() on its input,
 * so a null input throws NullPointerException. Kind 29 and any other value without its own case
 * fall into the default branch.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class ReflectionMapper implements x62 {
    /**
     * Each constant is a shared instance whose only state is its kind, so one instance serves
     * every caller.
     */
    public static final ReflectionMapper ENTRY_TO_STRING = new ReflectionMapper(0);
    public static final ReflectionMapper DESCRIPTOR_FROM_DECLARATION = new ReflectionMapper(1);
    public static final ReflectionMapper IS_FUNCTION_DESCRIPTOR = new ReflectionMapper(2);
    public static final ReflectionMapper CLASS_TO_CLASSIFIER = new ReflectionMapper(3);
    public static final ReflectionMapper CLASS_TO_CLASS_TYPE = new ReflectionMapper(4);
    public static final ReflectionMapper CLASS_TO_DEFAULT_TYPE = new ReflectionMapper(5);
    public static final ReflectionMapper CLASS_TO_NULLABLE_TYPE = new ReflectionMapper(6);
    public static final ReflectionMapper CLASS_TO_CONCURRENT_MAP = new ReflectionMapper(7);
    public static final ReflectionMapper ENUM_ENCLOSING_CLASS = new ReflectionMapper(8);
    public static final ReflectionMapper DESCRIPTOR_TYPE_PARAMETERS = new ReflectionMapper(9);
    public static final ReflectionMapper IS_SIMPLE_DESCRIPTOR = new ReflectionMapper(10);
    public static final ReflectionMapper NULL_MEMBER_A = new ReflectionMapper(11);
    public static final ReflectionMapper NULL_MEMBER_B = new ReflectionMapper(12);
    public static final ReflectionMapper NULL_MEMBER_C = new ReflectionMapper(13);
    public static final ReflectionMapper DESCRIPTOR_ELEMENT = new ReflectionMapper(14);
    public static final ReflectionMapper WRAP_OWNER_CALLABLE = new ReflectionMapper(15);
    public static final ReflectionMapper DESCRIPTOR_RENDER_LINE = new ReflectionMapper(16);
    public static final ReflectionMapper TYPE_VARIABLE_BOUND = new ReflectionMapper(17);
    public static final ReflectionMapper STATIC_DECLARING_CLASS = new ReflectionMapper(18);
    public static final ReflectionMapper CLASS_TYPE_PARAMETERS = new ReflectionMapper(19);
    public static final ReflectionMapper PARAMETERIZED_OWNER = new ReflectionMapper(20);
    public static final ReflectionMapper PARAMETERIZED_ARGUMENTS = new ReflectionMapper(21);
    public static final ReflectionMapper RENDER_LINE_SECOND = new ReflectionMapper(22);
    public static final ReflectionMapper KOTLIN_TYPE_E = new ReflectionMapper(23);
    public static final ReflectionMapper FIELD_RENDER_C = new ReflectionMapper(24);
    public static final ReflectionMapper RENDERER_RETURN = new ReflectionMapper(25);
    public static final ReflectionMapper EMPTY_RENDER = new ReflectionMapper(26);
    public static final ReflectionMapper RENDER_ARRAY = new ReflectionMapper(27);
    public static final ReflectionMapper RENDER_ELLIPSIS = new ReflectionMapper(28);
    public static final ReflectionMapper DEFAULT_DESCRIPTOR_NAME = new ReflectionMapper(29);
    public final int kind;

    public ReflectionMapper(int i) {
        this.kind = i;
    }

    /**
     * Casts obj to the type the current kind expects; an argument of another type throws
     * ClassCastException.
     */
    @Override
    public final Object b(Object obj) {
        Object result;
        switch (this.kind) {
            // Formats an entry as key=value, printing array values element by element: a key "k"
            // with int[]{1, 2} gives "k=[1, 2]". A null value throws NullPointerException at
            // toString(), while a null key prints as "null".
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                if (value instanceof boolean[]) {
                    result = Arrays.toString((boolean[]) value);
                    result.getClass();
                } else if (value instanceof char[]) {
                    result = Arrays.toString((char[]) value);
                    result.getClass();
                } else if (value instanceof byte[]) {
                    result = Arrays.toString((byte[]) value);
                    result.getClass();
                } else if (value instanceof short[]) {
                    result = Arrays.toString((short[]) value);
                    result.getClass();
                } else if (value instanceof int[]) {
                    result = Arrays.toString((int[]) value);
                    result.getClass();
                } else if (value instanceof float[]) {
                    result = Arrays.toString((float[]) value);
                    result.getClass();
                } else if (value instanceof long[]) {
                    result = Arrays.toString((long[]) value);
                    result.getClass();
                } else if (value instanceof double[]) {
                    result = Arrays.toString((double[]) value);
                    result.getClass();
                } else if (value instanceof Object[]) {
                    // Arrays.toString on Object[] is shallow, so nested arrays inside are printed
                    // by their default toString.
                    result = Arrays.toString((Object[]) value);
                    result.getClass();
                } else {
                    result = value.toString();
                }
                return str + "=" + result;
            case 1:
                y00 scopeNode = (y00) obj;
                int i = hy.l;
                scopeNode.getClass();
                // Returns whether fa0.s1 holds for fy5.f and u93.f of the node.
                result = fa0.s1(fy5.f, u93.f(scopeNode));
                return result;
            case 2:
                y00 scopeNode2 = (y00) obj;
                int i2 = hy.l;
                scopeNode2.getClass();
                // Same test as kind 1 but only for m72 nodes; the && short-circuits, so any other
                // node gives false without calling u93.f.
                result = (scopeNode2 instanceof m72) && fa0.s1(fy5.f, u93.f(scopeNode2));
                return result;
            case 3:
                Class cls = (Class) obj;
                gi multiRoleHelper = r00.a;
                cls.getClass();
                result = new i03(cls);
                return result;
            case 4:
                Class cls2 = (Class) obj;
                gi multiRoleHelper2 = r00.a;
                cls2.getClass();
                result = new c13(cls2);
                return result;
            case 5:
                Class cls3 = (Class) obj;
                gi multiRoleHelper3 = r00.a;
                cls3.getClass();
                i03 classifier = r00.a(cls3);
                EmptyList emptyList = EmptyList.INSTANCE;
                // Kinds 5 and 6 differ only in the third argument to n20.a0, false here and true
                // in kind 6, both with empty lists.
                result = n20.a0(classifier, emptyList, false, emptyList, 8);
                return result;
            case 6:
                Class cls4 = (Class) obj;
                gi multiRoleHelper4 = r00.a;
                cls4.getClass();
                i03 classifier2 = r00.a(cls4);
                EmptyList emptyList2 = EmptyList.INSTANCE;
                result = n20.a0(classifier2, emptyList2, true, emptyList2, 8);
                return result;
            case 7:
                Class cls5 = (Class) obj;
                gi multiRoleHelper5 = r00.a;
                cls5.getClass();
                // The class is only null-checked; each call returns a new, empty
                // ConcurrentHashMap, so every key receives its own map.
                result = new ConcurrentHashMap();
                return result;
            case 8:
                e03 callable = (e03) obj;
                callable.getClass();
                // Only when callable.o() holds is the declaring class looked up; otherwise the
                // result is null.
                if (callable.o()) {
                    Class<?> declaringClass = nv0.y(callable).getDeclaringClass();
                    // A null declaring class also gives null instead of a k45.a lookup.
                    if (declaringClass != null) {
                        result = k45.a.b(declaringClass);
                        return result;
                    }
                    return null;
                }
                return null;
            case 9:
                e03 callable2 = (e03) obj;
                callable2.getClass();
                result = callable2.getTypeParameters();
                return result;
            case 10:
                n53 renderable = (zk6) obj;
                renderable.getClass();
                // True only when the classifier from Q() is an r20.
                result = renderable.Q() instanceof r20;
                return result;
            // Kinds 11 to 13 do the same thing: they null-check an m72 and return null.
            case 11:
                ((m72) obj).getClass();
                return null;
            case 12:
                ((m72) obj).getClass();
                return null;
            case 13:
                ((m72) obj).getClass();
                return null;
            case 14:
                y00 scopeNode3 = (y00) obj;
                scopeNode3.getClass();
                result = hp.E(scopeNode3);
                return result;
            case 15:
                og annotations = (og) obj;
                annotations.getClass();
                // Wraps the annotations in a new rk with 1 as its first argument.
                result = new rk(1, annotations);
                return result;
            case 16:
                r03 kotlinType2 = (r03) obj;
                kotlinType2.getClass();
                // Produces an indented list line, the type followed by r93.t of it in parentheses;
                // kind 22 uses r93.r in the same format.
                return "  - " + kotlinType2 + " (" + r93.t(kotlinType2) + ')';
            case 17:
                TypeVariable typeVariable = (TypeVariable) obj;
                typeVariable.getClass();
                Type[] bounds = typeVariable.getBounds();
                bounds.getClass();
                Object lastBound = ok.V0(bounds);
                // The bound picked by ok.V0 is returned only when it is itself a TypeVariable; a
                // class or parameterized bound gives null.
                return lastBound instanceof TypeVariable ? (TypeVariable) lastBound : null;
            case 18:
                Class cls6 = (Class) obj;
                cls6.getClass();
                // Only non-static classes map to their declaring class: a static nested class, or
                // a nested interface or enum (which are implicitly static), gives null, and so
                // does a top-level class, which has no declaring class.
                return !Modifier.isStatic(cls6.getModifiers()) ? cls6.getDeclaringClass() : null;
            case 19:
                Class cls7 = (Class) obj;
                cls7.getClass();
                TypeVariable[] typeParameters = cls7.getTypeParameters();
                typeParameters.getClass();
                result = ok.G0(typeParameters);
                return result;
            case 20:
                ParameterizedType parameterizedType = (ParameterizedType) obj;
                parameterizedType.getClass();
                Type ownerType = parameterizedType.getOwnerType();
                // Returns the owner only if it is parameterized: for Outer<String>.Inner<Integer>
                // it is Outer<String>, while for Map.Entry<K, V> the owner is the plain class Map
                // and the result is null.
                return ownerType instanceof ParameterizedType ? (ParameterizedType) ownerType : null;
            case 21:
                ParameterizedType parameterizedType2 = (ParameterizedType) obj;
                parameterizedType2.getClass();
                Type[] actualTypeArguments = parameterizedType2.getActualTypeArguments();
                actualTypeArguments.getClass();
                result = ok.l1(actualTypeArguments);
                return result;
            case 22:
                r03 kotlinType3 = (r03) obj;
                kotlinType3.getClass();
                return "  - " + kotlinType3 + " (" + r93.r(kotlinType3) + ')';
            case 23:
                i33 item = (i33) obj;
                item.getClass();
                result = item.e;
                return result;
            case 24:
                i33 item2 = (i33) obj;
                item2.getClass();
                result = item2.c;
                return result;
            case 25:
                n53 classifierBinding = (n53) obj;
                // Kinds 25 and 27 return their argument unchanged after the null check.
                int i3 = kotlin.reflect.jvm.internal.impl.renderer.a.f;
                classifierBinding.getClass();
                result = classifierBinding;
                return result;
            case 26:
                gn6 valueParameter = (gn6) obj;
                int i4 = kotlin.reflect.jvm.internal.impl.renderer.a.f;
                // Always returns an empty string, and since there is no getClass() check, a null
                // argument is accepted too.
                result = "";
                return result;
            case 27:
                n53 classifierBinding2 = (n53) obj;
                j13[] properties = y81.Z;
                classifierBinding2.getClass();
                result = classifierBinding2;
                return result;
            case 28:
                gn6 valueParameter2 = (gn6) obj;
                j13[] properties2 = y81.Z;
                valueParameter2.getClass();
                // Returns the literal "..." after the null check.
                result = "...";
                return result;
            default:
                ez0 declarationNode = (ez0) obj;
                int i5 = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.a;
                declarationNode.getClass();
                // Default branch: kind 29 and any other kind without its own case return q_3() of
                // the declaration node.
                result = declarationNode.q_3();
                return result;
        }
    }
}
