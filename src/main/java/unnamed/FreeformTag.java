/*
 * ID3 frame with id "----" that holds free-form domain, description and value strings, compared
 * and hashed on all three.
 */
package unnamed;

public final class FreeformTag extends Id3Frame {

    public final String domain;
    public final String description;
    public final String value;

    public FreeformTag(String domain, String description, String value) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.value = value;
    }

    // Downcasting in equals.
    @SuppressWarnings("EqualsGetClass")
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FreeformTag other = (FreeformTag) obj;
        // All three strings must be non-null here, since equals is called on each of this object's
        // fields.
        return description.equals(other.description)
                && domain.equals(other.domain)
                && value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        int result = HashHelper.addHash(domain, 527, 31);
        result = HashHelper.addHash(description, result, 31);
        // The value hash is added last, after domain and description are combined through
        // HashHelper.
        return value.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The value is left out of the text.
        return id + ": domain=" + domain + ", description=" + description;
    }
}
