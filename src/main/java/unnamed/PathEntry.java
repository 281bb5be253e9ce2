/*
 * Holds a prefix, a suffix, a timestamp array and an item array. toPath joins prefix and suffix
 * with a slash, so "a" and "b" give "a/b".
 */
package unnamed;

public final class PathEntry {
    public final String prefix;
    public final String suffix;
    public final long[] timestamps;
    public final PathItem[] items;

    public PathEntry(final String prefix, final String suffix, final long[] timestamps, final PathItem[] items) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.timestamps = timestamps;
        this.items = items;
    }

    public final String toPath() {
        return this.prefix + "/" + this.suffix;
    }
}
