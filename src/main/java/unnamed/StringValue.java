/*
 * ValueNode wrapping a non-null String, equal to another StringValue with equal text. hashCode is
 * the String's, so equal values hash alike.
 */
package unnamed;

public final class StringValue extends ValueNode {
  public final String value;

  public StringValue(String value) {
    // Rejects null here so hashCode never sees a null value.
    value.getClass();
    this.value = value;
  }

  @Override
  public final Object getValue() {
    return this.value;
  }

  @Override
  public final boolean equals(Object other) {
    return this == other || ((other instanceof StringValue) && Equality.areEqual(this.value, ((StringValue) other).value));
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode();
  }
}
