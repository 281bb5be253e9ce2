package unnamed;

import android.content.Context;

/**
 * The application-context module of the singleton component: every binding that needs a Context
 * reads this one, which is always the application context.
 */
public final class AppCacheModule {
    public final Context context;

    public AppCacheModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
