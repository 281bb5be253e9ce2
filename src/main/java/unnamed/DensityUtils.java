package unnamed;

/**
 * The custom-density choice as last stored (AppPreferences.useCustomDensity), kept where view code
 * that sizes itself can read it without the preferences.
 */
public final class DensityUtils {
    public static volatile boolean preferenceEnabled;

    private DensityUtils() {
    }
}
