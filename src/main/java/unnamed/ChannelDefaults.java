/*
 * Singleton holding a channel buffer size read once at class load, through
 * BaseStatus.readProperty, for the kotlinx.coroutines.channels.defaultBuffer property.
 */
package unnamed;

public final class ChannelDefaults {
   public static final int DEFAULT_BUFFER_SIZE;
   public static final ChannelDefaults INSTANCE;

   static {
      ChannelDefaults instance = new ChannelDefaults();
      INSTANCE = instance;
      DEFAULT_BUFFER_SIZE = (int)BaseStatus.readProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
   }
}
