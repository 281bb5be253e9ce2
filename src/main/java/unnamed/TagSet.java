/*
 * Pairs integer codes with string labels for one ViewType and also keeps the labels as an
 * insertion-ordered set.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class TagSet {
    public final ViewType descriptor;
    public final int[] codes;
    public final String[] labels;
    /**
     * A duplicate label is stored once, so this set can be smaller than the labels array.
     */
    public final Set labelSet;

    public TagSet(ViewType descriptor, int[] codes, String[] labels) {
        descriptor.getClass();
        codes.getClass();
        labels.getClass();
        this.descriptor = descriptor;
        this.codes = codes;
        this.labels = labels;
        // Codes and labels must have equal length, or construction stops with an illegal-state
        // error; null arguments already failed above.
        if (!(codes.length == labels.length)) {
            CompatibilityHelper.throwIllegalState("Check failed.");
            throw null;
        } else {
            // labelSet holds every label, and is EmptySet when there are no labels.
            this.labelSet = labels.length == 0 ? EmptySet.INSTANCE : new LinkedHashSet<>(Arrays.asList(labels));
        }
    }
}
