/*
 * An immutable stat entry that pairs an optional person id and a Result-wrapped person with an int
 * value. Its equals, hashCode and toString each cover all three fields.
 */
package unnamed;

import kotlin.Result;

public final class PersonStat implements StatItem {
    public final Long personId;
    public final Result person;
    public final int value;

    public PersonStat(Long personId, Result person, int value) {
        this.personId = personId;
        this.person = person;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersonStat)) {
            return false;
        }
        PersonStat other = (PersonStat) obj;
        // Both reference fields compare through Equality.areEqual, while the int value compares
        // with ==.
        if (!Equality.areEqual(this.personId, other.personId)) {
            return false;
        }
        if (!Equality.areEqual(this.person, other.person)) {
            return false;
        }
        return this.value == other.value;
    }

    /**
     * Computes a 31-based hash over id, person and value, where a null id or null person adds 0.
     * For example, a null id, a null person and value 5 give (0*31 + 0)*31 + 5 = 5.
     */
    @Override
    public final int hashCode() {
        Long l = this.personId;
        int hashCode = (l == null ? 0 : l.hashCode()) * 31;
        Result result = this.person;
        return ((hashCode + (result != null ? Result.b(result.a) : 0)) * 31) + this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PersonStat(personId=");
        sb.append(this.personId);
        sb.append(", person=");
        sb.append(this.person);
        sb.append(", value=");
        return CommunityRefUtils.appendIntAndString(sb, this.value, ")");
    }
}
