/*
 * Comparator whose ordering rule is picked by kind; comparator holds what that rule needs: a
 * delegate, an array of key extractors, a button group or a rank source. compare casts that object
 * on every call, so it must match the kind given to the constructor.
 */
package unnamed;

import com.fleeksoft.ksoup.nodes.Entities;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

public final class SwitchComparator implements Comparator {
    public final int kind;

    public SwitchComparator(int kind, Object comparator) {
        this.kind = kind;
        this.comparator = comparator;
    }

    public final Object comparator;

    @Override
    public final int compare(Object first, Object second) {
        int kind = this.kind;
        Object comparator = this.comparator;
        switch (kind) {
            case 0:
                // The delegate returns a boxed Number, which is unboxed to int here.
                return ((Number) ((ItemComparator) comparator).compare(first, second)).intValue();
            case 1:
                // Lexicographic ordering: each transform extracts a key from both items, and the
                // first non-zero comparison wins. An empty array makes every pair equal.
                Transform[] transforms = (Transform[]) comparator;
                int result = 0;
                for (Transform transform : transforms) {
                    result = CompareUtils.compareValues((Comparable) transform.apply(first), (Comparable) transform.apply(second));
                    if (result != 0) {
                        return result;
                    }
                }
                return result;
            case 2:
                return Entities.EscapeMode.a((CompareCallback) comparator, first, second);
            case 3:
                MaterialButtonGroup materialButtonGroup = (MaterialButtonGroup) comparator;
                MaterialButton materialButton = (MaterialButton) first;
                MaterialButton otherButton = (MaterialButton) second;
                Object groupMarker = MaterialButtonGroup.M;
                // Order by the O flag, then by pressed state, then by position in the group
                int compareTo = Boolean.valueOf(materialButton.O).compareTo(Boolean.valueOf(otherButton.O));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(otherButton.isPressed()));
                    if (compareTo == 0) {
                        compareTo = Integer.compare(materialButtonGroup.indexOfChild(materialButton), materialButtonGroup.indexOfChild(otherButton));
                    }
                }
                return compareTo;
            default:
                // Subtracting first's rank from second's puts higher ranks first. Ranks 2 and 5
                // give 3, which places first after second.
                RankProvider rankProvider = (RankProvider) comparator;
                return rankProvider.rankOf(second) - rankProvider.rankOf(first);
        }
    }
}
