/*
 * Looks up classes by identifier or by package, and checks whether a package declares a given
 * top-level name.
 */
package unnamed;

import java.util.Collection;

public interface ClassResolver {

    LoadedClass loadClass(ClassIdentifier classId);

    Collection getPackageClasses(QualifiedName packageName);

    boolean hasTopLevelName(QualifiedName packageName, CallableName name);
}
