/*
 * Single callback with no arguments and no result, run through perform().
 */
package unnamed;

public interface Action2 {
    void perform();
}
