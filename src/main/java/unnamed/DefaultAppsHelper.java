package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** What the default apps page asks of the system: the intents it chooses apps for and the apps' names. */
public final class DefaultAppsHelper {
    public final Context context;

    public DefaultAppsHelper(Context context) {
        this.context = context;
    }

    /** A web link as the app hands it to another app: the apps that open it are web browsers. */
    public final Intent webLinkIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /**
     * The name of the app stored as a flattened component (package/activity); null when none is
     * stored or that app is no longer installed.
     */
    public final String appName(String component) {
        ComponentName name = component == null ? null : ComponentName.unflattenFromString(component);
        if (name == null) {
            return null;
        }
        PackageManager packageManager = this.context.getPackageManager();
        try {
            return packageManager.getActivityInfo(name, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
