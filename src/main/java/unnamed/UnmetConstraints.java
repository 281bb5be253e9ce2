/*
 * Represents the state where constraints are not met, identified only by an integer reason that
 * drives equality, hashing and the printed form.
 */
package unnamed;

/** Constraints not met. */
public final class UnmetConstraints extends ConstraintsState {
  public final int reason;

  public UnmetConstraints(int reason) {
    this.reason = reason;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof UnmetConstraints) {
      UnmetConstraints other = (UnmetConstraints) o;
      return this.reason == other.reason;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The reason itself is the hash, which stays consistent with equals because both use only that
    // field.
    return this.reason;
  }

  @Override
  public String toString() {
    // Prints under the name ConstraintsNotMet, for example "ConstraintsNotMet(reason=3)".
    return StringBuilderUtils.appendAndToString(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
  }
}
