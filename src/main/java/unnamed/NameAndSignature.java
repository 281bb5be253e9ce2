/*
 * Value object that names a member by class internal name, name, parameter descriptor and return
 * descriptor, with a precomputed fullName. Equality and hashing use the four parts. fullName is
 * derived from them, so it stays consistent without being compared.
 */
package unnamed;

public final class NameAndSignature {
    public final String classInternalName;
    public final String fullName;
    public final Name name;
    public final String parameters;
    public final String returnType;

    public NameAndSignature(String classInternalName, Name name, String parameters, String returnType) {
        this.classInternalName = classInternalName;
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;
        String signature = name + "(" + parameters + ")" + returnType;
        this.fullName = classInternalName + "." + signature;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameAndSignature)) {
            return false;
        }
        NameAndSignature nameAndSignature = (NameAndSignature) obj;
        // The name is compared through Equality.areEqual, and the three strings through equals.
        return this.classInternalName.equals(nameAndSignature.classInternalName) && Equality.areEqual(this.name, nameAndSignature.name) && this.parameters.equals(nameAndSignature.parameters) && this.returnType.equals(nameAndSignature.returnType);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = this.classInternalName.hashCode();
        // Starts from classInternalName times 31 plus the name hash, multiplies that by 31, folds
        // in parameters through hashString, then adds the returnType hash.
        return this.returnType.hashCode() + CommunityRefUtils.hashString(this.parameters, (this.name.hashCode() + (hashCode * 31)) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("NameAndSignature(classInternalName=");
        sb.append(this.classInternalName);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", parameters=");
        sb.append(this.parameters);
        sb.append(", returnType=");
        return CommunityRefUtils.appendStringAndChar(sb, this.returnType, ')');
    }
}
