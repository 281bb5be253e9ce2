/*
 * Holds the kotlin.suspend path node; the static initializer also builds a qualified name for
 * suspend in the kotlin package and discards it.
 */
package unnamed;

public abstract class KotlinSuspendNames {
    public static final PathNode suspendPackageName = new PathNode("kotlin.suspend");

    static {
        new QualifiedClassName(StandardPackages.kotlinPackage, SimpleName.identifier("suspend"));
    }
}
