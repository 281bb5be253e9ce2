/*
 * Lets a Context be attached and then read back through getContext.
 */
package unnamed;

import android.content.Context;

public interface ContextProvider {
    void attach(Context context);

    Context getContext();
}
