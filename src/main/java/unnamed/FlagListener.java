/*
 * Callback that receives a boolean flag for an integer id.
 */
package unnamed;

public interface FlagListener {
   public abstract void setFlag(int id, boolean flag);
}
