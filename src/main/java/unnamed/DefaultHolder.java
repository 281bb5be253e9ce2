/*
 * Holds one shared DefaultProvider, created with byte argument 0, as DEFAULT_INSTANCE.
 */
package unnamed;

public abstract interface DefaultHolder
{
  public static final DefaultProvider DEFAULT_INSTANCE = new DefaultProvider((byte) 0);
}
