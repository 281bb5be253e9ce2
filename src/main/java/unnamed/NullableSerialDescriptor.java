/*
 * Describes the nullable form of another serial descriptor. Every structural query is forwarded to
 * the wrapped descriptor: element names, indices, counts, annotations, child descriptors, kind and
 * the inline flag. Only the serial name differs, gaining a trailing question mark, and isNullable
 * always reports true. Equality and hashing depend only on the wrapped descriptor, so two wrappers
 * around equal descriptors behave as the same descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.List;
import java.util.Set;

public final class NullableSerialDescriptor implements SerialDescriptor, NullableMarker {

    public final SerialDescriptor original;
    public final String serialName;
    public final Set elementNames;

    public NullableSerialDescriptor(SerialDescriptor serialDescriptor) {
        if (serialDescriptor == null) {
            throw new NullPointerException();
        } else {
            this.original = serialDescriptor;
            // The name is the wrapped name plus '?', so a wrapped name "kotlin.Int" becomes
            // "kotlin.Int?".
            this.serialName = serialDescriptor.getSerialName() + '?';
            // The element name set is obtained once here from the wrapped descriptor and then
            // returned unchanged by getElementNameSet.
            this.elementNames = SerializerCache.cachedSerializer(serialDescriptor);
        }
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set getElementNameSet() {
        return this.elementNames;
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final int getElementIndex(String s) {
        if (s == null) {
            throw new NullPointerException();
        } else {
            return this.original.getElementIndex(s);
        }
    }

    @Override
    public final int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableSerialDescriptor)) {
            return false;
        }
        Object otherOriginal = ((NullableSerialDescriptor) obj).original;
        // Only another wrapper can be equal, because of the instanceof check above, so a bare
        // descriptor never equals its nullable form.
        if (!Equality.areEqual(this.original, otherOriginal)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getElementName(int i) {
        return this.original.getElementName(i);
    }

    @Override
    public final List getElementAnnotations(int i) {
        return this.original.getElementAnnotations(i);
    }

    @Override
    public final List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.original.getElementDescriptor(i);
    }

    @Override
    public final int hashCode() {
        // Derived only from the wrapped descriptor, like equals. A wrapped hash of 5 gives 5 * 31
        // + 0 = 155.
        return (this.original.hashCode() * 31) + 0;
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.original.isElementOptional(i);
    }

    @Override
    public final boolean isInline() {
        return this.original.isInline();
    }

    @Override
    public final StringUtils getKind() {
        return this.original.getKind();
    }

    @Override
    public final String toString() {
        // Mirrors the serial name rule by appending '?' to the wrapped descriptor's own string
        // form.
        return this.original + '?';
    }
}
