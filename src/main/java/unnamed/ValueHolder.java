/*
 * Reports whether a value is present, and exposes that value.
 */
package unnamed;

public interface ValueHolder {

   boolean isPresent();

   Object getValue();
}
