/*
 * Picks the shared default ExecutorProvider once, at class load: Options when the SDK level is 26
 * or above or unknown (null), and UtilityHelper when it is below 26.
 */
package unnamed;

public abstract class ExecutorHolder {
    public static final ExecutorProvider defaultExecutor;

    static {
        Integer sdkVersion = PlatformInfo.sdkInt;
        boolean useOptions;
        if (sdkVersion != null) {
            useOptions = sdkVersion.intValue() >= 26;
        } else {
            useOptions = true;
        }

        defaultExecutor = (ExecutorProvider) (useOptions ? new Options(28) : new UtilityHelper(28));
    }
}
