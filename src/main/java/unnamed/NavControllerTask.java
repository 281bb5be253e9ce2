/*
 * Supplier whose single action is picked by the mode fixed at construction: mode 0 calls
 * NavController.a on the stored controller and yields Unit, while every other mode returns
 * whatever NavController.b produces.
 */
package unnamed;

import kotlin.Unit;

import androidx.navigation.NavController;

public final class NavControllerTask implements Supplier {
    public final int mode;

    public NavControllerTask(
            NavController navController,
            int flattenedLinkageMode
    ) {

        this.mode = flattenedLinkageMode;
        this.owner = navController;
    }

    public final NavController owner;

    @Override
    public final Object invoke() {
        int i = mode;
        NavController nav = owner;
        // Only 0 is special; any other value, negative included, takes the default branch.
        switch (i) {
            case 0:
                NavController.a(nav);
                return Unit.INSTANCE;
            default:
                return NavController.b(nav);

        }
    }
}
