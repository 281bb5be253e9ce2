/*
 * Combines PrimaryListener and SecondaryListener into one abstract type with no members.
 */
package unnamed;

public abstract class AbstractCompositeListener implements PrimaryListener, SecondaryListener {
}
