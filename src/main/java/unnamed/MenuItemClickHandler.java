/*
 * Menu click listener whose mode is fixed at construction. Mode 0 invokes a reflected Method on
 * the delegate object, and mode 1 wraps the clicked item and forwards it to another listener. The
 * no-argument constructor leaves target and delegate unset, so both must be assigned before the
 * first click.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    /**
     * Single-element parameter-type array matching the one MenuItem argument passed to invoke.
     */
    public static final Class[] MENU_ITEM_PARAMS = {MenuItem.class};
    public final byte mode;

    public Object delegate;
    public Object target;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                boolean z = false;
                Method method = (Method) this.target;
                try {
                    // A boolean-returning method decides whether the click is consumed; any other
                    // return type counts as handled, so true is returned.
                    if (method.getReturnType() == Boolean.TYPE) {
                        z = ((Boolean) method.invoke(this.delegate, menuItem)).booleanValue();
                    } else {
                        method.invoke(this.delegate, menuItem);
                        z = true;
                    }
                } catch (Exception e) {
                    Diagnostics.rethrow(e);
                }
                return z;
            default:
                MenuItemWrapper wrapper = (MenuItemWrapper) this.target;
                MenuItem.OnMenuItemClickListener listener = (MenuItem.OnMenuItemClickListener) this.delegate;
                return listener.onMenuItemClick(wrapper.wrap(menuItem));
        }
    }

    public MenuItemClickHandler() {
        this.mode = (byte) 0;
    }

    public MenuItemClickHandler(MenuItemWrapper wrapper, MenuItem.OnMenuItemClickListener listener) {
        this.mode = (byte) 1;
        this.target = wrapper;
        this.delegate = listener;
    }
}
