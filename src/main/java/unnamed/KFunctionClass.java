/*
 * Holds one shared constant, KFUNCTION, which names the KFunction class in the kFunctionPackage
 * path with the FUNCTION kind code.
 */
package unnamed;

public final class KFunctionClass extends PrefixEntry {
    public static final KFunctionClass KFUNCTION;

    public KFunctionClass(PathNode path, String className, int functionKind){
        super(path, className, functionKind);
    }

    static {
        KFUNCTION = new KFunctionClass(KnownPaths.kFunctionPackage, "KFunction", FunctionClassKind.FUNCTION.code);
    }
}
