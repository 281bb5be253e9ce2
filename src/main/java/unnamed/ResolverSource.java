/*
 * Declares lookups of a classifier and of constructors, plus a check of whether a name applies
 * under an imported package.
 */
package unnamed;

import java.util.Collection;

public interface ResolverSource {
    ClassDescriptor findClassifier(Annotations2 annotations);
    Collection getConstructors(PathNode fqName);

    public boolean isApplicable(PathNode importedPackage, Name name);
}
