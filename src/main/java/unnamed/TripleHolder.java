/*
 * Plain holder that bundles a LeadingPart, a MiddlePart and a TrailingPart as three public final
 * fields, with no checks.
 */
package unnamed;

public final class TripleHolder {
    public final LeadingPart first;
    public final MiddlePart second;
    public final TrailingPart third;

    public TripleHolder(LeadingPart first, MiddlePart second, TrailingPart third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
