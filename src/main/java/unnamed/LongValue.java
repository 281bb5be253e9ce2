/*
 * Wraps a long that orders and prints as unsigned, while equality compares the raw bits.
 */
package unnamed;

public final class LongValue implements Comparable {
  public final long value;

  public LongValue(long value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object the) {
    return the instanceof LongValue && ((LongValue) the).value == value;
  }

  @Override
  public int hashCode() {
    // Folds the high 32 bits into the low ones, matching Long.hashCode.
    return (int) value ^ (int) (value >>> 32);
  }

  @Override
  public int compareTo(Object that) {
    return CommonUtils.compareUnsigned(this.value, ((LongValue) that).value);
  }

  @Override
  public String toString() {
    return CommonUtils.unsignedToString(10, value);
  }
}
