/*
 * CharFilter that echoes its description from toString, with one shared instance, NONE, whose
 * description is CharMatcher.none().
 */
package unnamed;

public final class NothingMatcher extends CharFilter {
    public static final NothingMatcher NONE;
    public final String description;

    static {
        NothingMatcher matcher = new NothingMatcher("CharMatcher.none()");
        NONE = matcher;
    }

    public NothingMatcher(String description) {
        this.description = description;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
