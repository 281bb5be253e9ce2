/*
 * Single-method interface whose get returns another SelfTyped.
 */
package unnamed;

public interface SelfTyped {
  SelfTyped get();
}
