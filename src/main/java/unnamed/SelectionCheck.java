/*
 * Reports whether something is currently selected, as a single boolean query.
 */
package unnamed;

public interface SelectionCheck {
    boolean isSelected();
}
