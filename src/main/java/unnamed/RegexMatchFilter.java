/*
 * Node of kind 8 that accepts the second TypeInfo only when it has an entry for key and Regex.b
 * gives a non-null result for that entry's value; toString renders it as [key~=…].
 */
package unnamed;

import kotlin.text.Regex;

public final class RegexMatchFilter extends TypeNode {
    public String key;
    public Regex pattern;

    @Override
    public final int getKind() {
        return 8;
    }

    @Override
    public final boolean matches(TypeInfo typeInfo, TypeInfo typeInfo2) {
        typeInfo.getClass();
        typeInfo2.getClass();
        // has is tested first, so get is only called for a key that is present.
        if (!typeInfo2.has(key) || Regex.b(pattern, typeInfo2.get(key)) == null) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final String toString() {
        return ListUtil.join("[", key, "~=", pattern.c(), "]");
    }
}
