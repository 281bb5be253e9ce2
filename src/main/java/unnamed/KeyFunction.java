/*
 * Predicate whose test depends on kind. Kind 0 asks whether a KeyedContainer contains the stored
 * key. Any other kind asks whether a KeyInfo without a qualifier has a base key equal to the
 * stored key. Null input always throws NullPointerException, and the answer comes back as a boxed
 * Boolean.
 */
package unnamed;

public final class KeyFunction implements Function1 {

    public final KeyInfo key;
    public final byte kind;

    public KeyFunction(KeyInfo keyInfo, byte b) {
        this.kind = b;
        this.key = keyInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean matches = false;

        switch (this.kind) {
            case 0: {
                KeyedContainer container = (KeyedContainer) obj;
                if (container == null) {
                    throw new NullPointerException();
                } else {
                    return container.containsKey(this.key);
                }
            }
            default: {
                KeyInfo other = (KeyInfo) obj;
                if (other == null) {
                    throw new NullPointerException();
                } else {
                    // Keys whose source carries a qualifier never match, whatever their base key.
                    if (!other.source.hasQualifier()) {
                        Object baseKey = other.getBaseKey();
                        if (baseKey.equals(this.key)) {
                            matches = true;
                        }
                    }

                    return matches;
                }
            }
        }
    }
}
