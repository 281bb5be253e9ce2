/*
 * One Comparator whose ordering is picked by kind, with value holding what that ordering needs.
 * That is a two-argument function, an array of key selectors, a Comparer passed to
 * Entities.EscapeMode.a, a MaterialButtonGroup, or, for any other kind, a ScoreFunction.
 */
package unnamed;

import android.view.ViewGroup;

import com.fleeksoft.ksoup.nodes.Entities;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

public final class FieldComparator implements Comparator {
  public final byte kind;
  public final Object value;

  public FieldComparator(Object value, byte kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final int compare(Object first, Object second) {
        byte kind = this.kind;
        Object value = this.value;
    switch (kind) {
      case 0:
        Object compared = ((PairFunction) value).invoke(first, second);

        return ((Number) compared).intValue();
      case 1: {
        // the first selector that tells the two apart decides
        int result = 0;
        // An empty selector array, or keys equal under every selector, yields 0.
        Callback[] selectors = (Callback[]) value;
        int index = 0;
        for (int length = selectors.length; index < length; ++index) {
          Callback selector = selectors[index];
          Comparable firstKey = (Comparable) selector.invoke(first);
          Comparable secondKey = (Comparable) selector.invoke(second);
          int comparison = ComparisonUtils.compareValues(firstKey, secondKey);
          if (comparison != 0) {
                        result = comparison;
                 break;
          }
        }

        return result;
      }
      case 2:
        int escapeResult = Entities.EscapeMode.a((Comparer) value, first, second);
        return escapeResult;
      case 3: {
        ViewGroup group = (MaterialButtonGroup) value;
        MaterialButton firstButton = (MaterialButton) first;
        MaterialButton secondButton = (MaterialButton) second;
                Object emptyObj = MaterialButtonGroup.N;
                // Boolean comparison puts false before true. Buttons with P false come first, then
                // unpressed before pressed, and finally the child order in the group breaks the
                // tie.
                int stateCondition = Boolean.valueOf(firstButton.P).compareTo(secondButton.P);
                if (stateCondition == 0) {
                    stateCondition = Boolean.valueOf(firstButton.isPressed()).compareTo(secondButton.isPressed());
                    if (stateCondition == 0) {
                        stateCondition = Integer.compare(group.indexOfChild(firstButton), group.indexOfChild(secondButton));
                    }
                }

        return stateCondition;
      }
      default:
        // Sorts by descending score. Example: score(first) 5 and score(second) 2 give -3, so first
        // is placed before second.
        return ((ScoreFunction) value).score(second) - ((ScoreFunction) value).score(first);
    }
  }
}
