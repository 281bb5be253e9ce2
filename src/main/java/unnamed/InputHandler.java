/*
 * Base class whose two input hooks both return false until a subclass overrides them.
 */
package unnamed;

public abstract class InputHandler {
  public boolean handleInput(int[] values) {
    return false;
  }

  public boolean isHandlingInput() {
    return false;
  }
}
