/*
 * Declares no members beyond those inherited from ConstraintSource.
 */
package unnamed;

public interface ConstraintProvider extends ConstraintSource {
}
