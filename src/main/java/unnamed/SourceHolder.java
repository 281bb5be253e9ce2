/*
 * Holds one SourceData, given at construction, as a SourceProvider.
 */
package unnamed;

public final class SourceHolder implements SourceProvider {
    public final SourceData source;

    public SourceHolder(SourceData sourceData) {
        this.source = sourceData;
    }
}
