/*
 * Identifies a class by a package path node plus a relative name. Two instances are equal when
 * both parts match, the hash mixes both parts, and the string form joins the processed package
 * segment and the name with a slash.
 */
package unnamed;

public final class ClassId2 {
    public final PathNode packageName;
    public final Name relativeName;

    static {
        Name defaultName = NameConstants.DEFAULT_NAME;
        PathNode root = PathNode.ROOT;
        SharedHelpers.fromName(defaultName);
    }

    public ClassId2(PathNode packageFqName, Name relativeClassName) {
        // Calling getClass on the argument throws NullPointerException early when the package is
        // null.
        packageFqName.getClass();
        this.packageName = packageFqName;
        this.relativeName = relativeClassName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o instanceof ClassId2)) {
            ClassId2 classId = (ClassId2) o;
            if (Equality.areEqual(this.packageName, classId.packageName) && this.relativeName.equals(classId.relativeName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, a package hash of 1 and a name hash of 2 give (1 + 527) * 961 + 2 = 507410.
        return this.relativeName.hashCode() + (this.packageName.hashCode() + 527) * 961;
    }

    @Override
    public final String toString() {
        return Strings.replace(this.packageName.segment.value, '.', '/') + "/" + this.relativeName;
    }
}
