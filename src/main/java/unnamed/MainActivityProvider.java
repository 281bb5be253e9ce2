package unnamed;

import com.quarerix.summit.main.MainActivity;

/**
 * Supplies one MainActivity value chosen by kind: 0 gives e(), 1 gives l(), and any other value
 * gives f().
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
                return mainActivity.e();
            case 1:
                return mainActivity.l();
            default:
                return mainActivity.f();
        }
    }
}
