/*
 * Function kind subtype; FUNCTION is the shared instance named "Function" in the base package.
 */
package unnamed;

public final class FunctionClassKind extends FunctionKind {
    public static final FunctionClassKind FUNCTION = new FunctionClassKind(BuiltinNames.BASE_PACKAGE, "Function", 254);

    public FunctionClassKind(ClassId classId, String name, int value) {
        super(classId, name, value);
    }
}
