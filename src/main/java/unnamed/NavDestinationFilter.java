/*
 * Wraps a NavControllerImpl and a fixed operation code so that one of two static NavControllerImpl
 * checks can be applied to a NavDestination through Transform.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;

public final class NavDestinationFilter implements Transform {
    public final int operation;
    public final NavControllerImpl controller;

    public NavDestinationFilter(NavControllerImpl controller, int op) {
        operation = op;
        this.controller = controller;
    }

    @Override
    public final Object apply2(Object obj) {
        boolean condition;
        // Code 0 calls c and every other code calls a; the boolean result is autoboxed on return.
        switch (operation) {
            case 0:
                condition = NavControllerImpl.c(controller, (NavDestination) obj);
                break;
            default:
                condition = NavControllerImpl.a(controller, (NavDestination) obj);
                break;
        }

        return condition;
    }
}
