package unnamed;

import com.quarerix.summit.main.MainActivity;

/**
 * Supplies one MainActivity value chosen by kind: 0 gives its view model store, 1 its default
 * view model factory, and any other value its default creation extras.
 */
public final class MainActivityProvider implements ValueSupplier {
    public final int kind;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object get() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                return mainActivity.getViewModelStore();
            case 1:
                return mainActivity.getDefaultViewModelProviderFactory();
            default:
                return mainActivity.getDefaultViewModelCreationExtras();
        }
    }
}
