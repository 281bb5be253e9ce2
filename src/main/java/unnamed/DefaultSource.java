/*
 * Single shared DefaultSource instance; all its behavior is inherited from BaseSource.
 */
package unnamed;

public final class DefaultSource
  extends BaseSource
{
  public static final DefaultSource INSTANCE = new DefaultSource();
}
