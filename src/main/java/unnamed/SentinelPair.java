/*
 * Holds two distinct shared instances, each created once at class initialization.
 */
package unnamed;

public final class SentinelPair extends CommonUtils {
  public static final SentinelPair primary = new SentinelPair();
  public static final SentinelPair secondary = new SentinelPair();
}
