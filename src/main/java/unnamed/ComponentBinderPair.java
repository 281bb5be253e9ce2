/*
 * Holds a ComponentName and an IBinder in final fields, with no behaviour of its own.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ComponentBinderPair {
    public final ComponentName componentName;
    public final IBinder binder;

    public ComponentBinderPair(ComponentName componentName, IBinder iBinder) {
        this.componentName = componentName;
        this.binder = iBinder;
    }
}
