/*
 * Wraps one settings object in a final field for later reads.
 */
package unnamed;

public final class ConfigHolder {
   public final Settings2 config;

   public ConfigHolder(Settings2 settings, LoadErrorHandler loadErrorHandler) {
      this.config = settings;
   }
}
