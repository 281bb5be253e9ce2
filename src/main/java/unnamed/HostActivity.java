package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * An activity that shows bottom menus over its views.
 */
public interface HostActivity extends LifecycleOwner {
    /**
     * Run each time the window's insets change (a bottom menu keeps its list clear of the
     * navigation bar through one of these).
     */
    List<Runnable> getObservers();
}
