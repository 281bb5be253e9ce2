package unnamed;

import android.content.pm.ResolveInfo;

/** A row of the default app chooser: one app (activity) that can open the chooser's intent. */
public final class ResolveInfoItem {
    public final ResolveInfo resolveInfo;

    public ResolveInfoItem(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
