/*
 * Function kind for suspend reflection function types, kept as one shared INSTANCE built from the
 * reflect package, the KSuspendFunction prefix and the default arity count.
 */
package unnamed;

public final class KSuspendFunctionClass extends FunctionKind {

    public static final KSuspendFunctionClass INSTANCE =
            new KSuspendFunctionClass(KnownPackages.REFLECT, "KSuspendFunction", FunctionTypeInfo.DEFAULT.count);

    public KSuspendFunctionClass(QualifiedName packageName, String classNamePrefix, int arity) {
        super(packageName, classNamePrefix, arity);
    }
}
