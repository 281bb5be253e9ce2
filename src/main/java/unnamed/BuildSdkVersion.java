/*
 * Looks up Build.VERSION.SDK_INT by reflection, catching any Throwable, and keeps it in
 * sdkVersion. The field is null when the lookup fails, when the value is not an Integer, or when
 * it is zero or negative.
 */
package unnamed;

public abstract class BuildSdkVersion {
    public static final Integer sdkVersion;

    static {
        Integer num;
        Integer num2 = null;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num2 = (Integer) obj;
            }
            num = num2;
        } catch (Throwable ignored) {
            num = null;
        }
        Integer valueOf = num == null ? null : num;
        if (valueOf != null) {
            int value = valueOf.intValue();
            if (value <= 0) {
                valueOf = null;
            }
        }
        sdkVersion = valueOf;
    }
}
