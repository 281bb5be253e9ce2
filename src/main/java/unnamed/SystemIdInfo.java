/*
 * Immutable value made of a work spec id, a generation and a system id, with equality, hashing and
 * text output over all three.
 */
package unnamed;

/**
 * Maps a work spec id and its generation to a system id.
 */
public final class SystemIdInfo {

    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof SystemIdInfo)) return false;

        SystemIdInfo that = (SystemIdInfo) o;

        // The two int fields are compared before the string id.
        if (generation != that.generation) return false;
        if (systemId != that.systemId) return false;
        if (!Checks.areEqual(workSpecId, that.workSpecId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hash of the id, then generation and systemId mixed in with multiplier 31, in the same
        // field order equals uses.
        int result = workSpecId.hashCode();
        result = 31 * result + generation;
        result = 31 * result + systemId;
        return result;
    }

    @Override
    public String toString() {
        // appendIntAndChar receives systemId and the closing parenthesis as the last two pieces of
        // the text.
        return StringBuilders.appendIntAndChar(new StringBuilder("SystemIdInfo(workSpecId=").append(workSpecId)
                .append(", generation=").append(generation)
                .append(", systemId="), systemId, ')');
    }
}
