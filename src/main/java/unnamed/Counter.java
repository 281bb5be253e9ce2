/*
 * Abstract counter whose static increment reads getCount and writes that value plus one back
 * through setCount.
 */
package unnamed;

public abstract class Counter {
    public abstract Object getValue();
    public abstract void setCount(int count);
    public abstract int getCount();

    public static void increment(Counter $this) {
        $this.setCount($this.getCount() + 1);
    }
}
