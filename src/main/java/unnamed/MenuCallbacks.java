/*
 * Callbacks for a menu host: creating the menu with an inflater, preparing it, handling a selected
 * item and reacting to its closing.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallbacks {

    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);

    void onMenuClosed(Menu menu);

    void onPrepareMenu(Menu menu);
}
