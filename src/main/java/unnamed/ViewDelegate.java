/*
 * Serves many small callback roles, each chosen by the int type and backed by one target object
 * whose runtime type depends on that role. Window-insets handling stores insets on an app bar or
 * collapsing toolbar, or re-registers an edge-to-edge callback on a sheet dialog. List-update
 * callbacks forward ranges to a RecyclerView.Adapter, and menu callbacks forward to an
 * ActionMenuView, a menu presenter or a cascading menu. Other roles write fields to a datastore
 * protobuf object, inflate views through a layout factory, or hold an atomic counter, reference or
 * flag. Each method casts target to the type its role needs, so a call that does not fit the
 * instance's role throws ClassCastException.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.ByteString;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarerix.summit.fdroid.R;

import java.util.Objects;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ViewDelegate implements InsetsListener, CallbackMarker, MenuCallback, ListUpdateListener, PageListener, ViewFactory, HoverListener {

    /**
     * Used when the reflective lookup in the constructor's default branch fails.
     */
    public static final BasicInfoFactory FALLBACK = new BasicInfoFactory(1);

    /**
     * Fixes the role: it decides which type target must have and which branch onCreateView and
     * onApplyWindowInsets take.
     */
    public final int type;
    public Object target;

    public ViewDelegate(int type) {
        this.type = type;
        // Only types 3, 15 and 16 have their own target here; any other type falls to the default
        // branch and gets a composite info factory.
        switch (type) {
            case 3:
                // API level 26 and above gets NodeProviderApi26; older devices get
                // NodeProviderBase. Both receive this delegate.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new NodeProviderApi26(this);
                    break;
                } else {
                    this.target = new NodeProviderBase(this);
                    break;
                }
            case 15:
                this.target = new AtomicInteger(0);
                break;
            case 16:
                this.target = new AtomicReference(null);
                break;
            default:
                InfoFactory infoFactory;
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                try {
                    // Looks up DescriptorMessageInfoFactory.getInstance by reflection, so the
                    // class need not be present at build time; any exception, including the class
                    // being absent, falls back to FALLBACK.
                    infoFactory = (InfoFactory)Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                    infoFactory = FALLBACK;
                }
                // The default factory comes first, with the looked-up or fallback factory second.
                InfoFactory[] factories = {BasicInfoFactory.DEFAULT, infoFactory};
                CompositeFactory compositeFactory = new CompositeFactory();
                compositeFactory.factories = factories;
                Charset charset = ProtoUtil.UTF_8;
                this.target = compositeFactory;
        }
    }

    /**
     * Stores only the type; target stays null until assigned from outside.
     */
    public ViewDelegate(int type, boolean z) {
        this.type = type;
    }

    /**
     * Rejects a null output through ProtoUtil.checkNotNull, then stores this delegate on the
     * output, so the two refer to each other.
     */
    public ViewDelegate(androidx.datastore.preferences.protobuf.e output) {
        this.type = 26;
        ProtoUtil.checkNotNull(output, "output");
        this.target = output;
        output.a = this;
    }

    public ViewDelegate(boolean z) {
        this.type = 14;
        this.target = new AtomicBoolean(z);
    }

    /**
     * Each side of rect must pass CommonUtils.checkNonNegative; target becomes the shape
     * appearance.
     */
    public ViewDelegate(ColorStateList colorStateList, ColorStateList colorStateList1, ColorStateList colorStateList2, int i, ShapeAppearanceHolder shapeAppearance, Rect rect) {
        this.type = 24;
        CommonUtils.checkNonNegative(rect.left);
        CommonUtils.checkNonNegative(rect.top);
        CommonUtils.checkNonNegative(rect.right);
        CommonUtils.checkNonNegative(rect.bottom);
        this.target = shapeAppearance;
    }

    public ViewDelegate(int n, Object object) {
        this.type = n;
        this.target = object;
    }

    /**
     * Rejects a zero style id before reading any attributes. The Rect takes attribute indices 0,
     * 2, 1 and 3 as left, top, right and bottom. The array is recycled only after every attribute,
     * including the two shape resource ids, has been read.
     */
    public static ViewDelegate fromStyleResource(Context context, int i) {
        CommonUtils.require("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(i, Styleables.CalendarItem);
        Rect rect = new Rect(typedArrayObtainStyledAttributes.getDimensionPixelOffset(0, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(2, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(1, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(3, 0));
        ColorStateList colorStateListG = PathNodeUtils.getColorStateList(context, typedArrayObtainStyledAttributes, 4);
        ColorStateList colorStateListG2 = PathNodeUtils.getColorStateList(context, typedArrayObtainStyledAttributes, 9);
        ColorStateList colorStateListG3 = PathNodeUtils.getColorStateList(context, typedArrayObtainStyledAttributes, 7);
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(8, 0);
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(5, 0);
        int resourceId2 = typedArrayObtainStyledAttributes.getResourceId(6, 0);
        ShapeAppearanceHolder shapeAppearance = ShapeAppearanceHolder.builder(context, resourceId, resourceId2).build();
        typedArrayObtainStyledAttributes.recycle();
        return new ViewDelegate(colorStateListG, colorStateListG2, colorStateListG3, dimensionPixelSize, shapeAppearance, rect);
    }

    /**
     * Removes pending callbacks posted with this menu as token, cancelling the delayed
     * HoverRunnable that onItemHoverEnter schedules for it.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingMenu)this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onStateChanged(int n) {
    }

    @Override
    public void onSelected(int n) {
    }

    /**
     * Node-provider hooks return null or false here; a subclass may override them.
     */
    public NodeInfo createNodeInfo(int i) {
        return null;
    }

    /**
     * Relays menu-mode changes to the MenuCallback read from the ActionMenuView, if it is not
     * null.
     */
    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView)this.target).O;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    public NodeInfo findFocus(int i) {
        return null;
    }

    /**
     * A null name or context throws NullPointerException through getClass, and null attrs returns
     * null without asking the factory. Type 1 uses the Factory2 form, which also receives the
     * parent view; any other type uses the Factory form.
     */
    @Override
    public View onCreateView(View parent, String str, Context context, AttributeSet attrs) {
        View view = null;
        str.getClass();
        context.getClass();
        switch (this.type) {
            case 1:
                if (attrs != null) {
                    view = ((LayoutInflater.Factory2)this.target).onCreateView(parent, str, context, attrs);
                }
                return view;
            default:
                if (attrs != null) {
                    view = ((LayoutInflater.Factory)this.target).onCreateView(str, context, attrs);
                }
                return view;
        }
    }

    public boolean onPerformAction(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Views without the registration tag are ignored; otherwise the Long stored under that key is
     * passed to unregister.
     */
    public void unregisterView(View view) {
        view.getClass();
        Object tag = view.getTag(R.id.account_actions_manager_reg_id);
        if (tag != null) {
            com.quarerix.summit.account.AccountActionsManager.unregister((com.quarerix.summit.account.AccountActionsManager)this.target, (Long)tag);
        }
    }

    public void writeBytes(int i, ByteString byteString) {
        ((androidx.datastore.preferences.protobuf.e)this.target).p(i, byteString);
    }

    /**
     * Writes the message through schemaWriter between two tag writes for field i, the first with 3
     * and the second with 4; these three steps must stay in this order.
     */
    public void writeGroup(int i, Object messageLite, SchemaWriter schemaWriter) {
        androidx.datastore.preferences.protobuf.e output = (androidx.datastore.preferences.protobuf.e)this.target;
        androidx.datastore.preferences.protobuf.a message = (androidx.datastore.preferences.protobuf.a)messageLite;
        output.B(i, 3);
        schemaWriter.writeTo(message, output.a);
        output.B(i, 4);
    }

    /**
     * A closing submenu closes its whole root menu first; then the presenter's callback, if any,
     * is told.
     */
    @Override
    public void onCloseMenu(MenuModel menu, boolean z) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parent.getRoot().close(false);
        }
        CallbackMarker callback = ((androidx.appcompat.widget.b) this.target).x;
        if (callback != null) {
            callback.onCloseMenu(menu, z);
        }
    }

    /**
     * List-update callbacks map one-to-one onto the adapter's notify methods, with the same
     * positions and counts.
     */
    @Override
    public void onRemoved(int p0, int p1) {
        ((RecyclerView.Adapter)this.target).notifyItemRangeRemoved(p0, p1);
    }

    @Override
    public void onInserted(int p0, int p1) {
        ((RecyclerView.Adapter)this.target).notifyItemRangeInserted(p0, p1);
    }

    /**
     * Returns false for the presenter's own menu. Otherwise it stores the submenu item's id on the
     * presenter before asking its callback, and returns false when there is no callback.
     */
    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) this.target;
        if (menu == presenter.g) {
            return false;
        }
        presenter.R = ((SubMenuModel) menu).item.id;
        CallbackMarker callback = presenter.x;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public void onMoved(int p0, int p1) {
        ((RecyclerView.Adapter)this.target).notifyItemMoved(p0, p1);
    }

    /**
     * Each listener in the toolbar's CopyOnWriteArrayList sees the item first, and the first to
     * return true ends the search. Only when none does is the toolbar's item-click listener asked;
     * false results when that listener is absent or declines, or when the menu view has no click
     * listener.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel p0, MenuItem p1) {
        MenuClickListener listener = ((ActionMenuView)this.target).T;
        if (listener == null) {
            return false;
        }
        Toolbar toolbar = ((ToolbarMenuClickListener)listener).toolbar;
        Iterator it = ((CopyOnWriteArrayList)toolbar.c0.g).iterator();
        while (true) {
            boolean z = false;
            if (!it.hasNext()) {
                ItemClickListener itemClickListener = toolbar.e0;
                if (itemClickListener != null) {
                    z = itemClickListener.onMenuItemClick(p1);
                }
                if (z) {
                    return true;
                }
                return false;
            } else if (((MenuCallbacks)it.next()).onMenuItemSelected(p1)) {
                return true;
            }
        }
    }

    @Override
    public void onChanged(int p0, int p1, Object p2) {
        ((RecyclerView.Adapter)this.target).notifyItemRangeChanged(p0, p1, p2);
    }

    @Override
    public void onScrolled(int i, float f) {
    }

    /**
     * Clears all pending callbacks, finds the hovered menu's position among the showing menus, and
     * posts a HoverRunnable 200 ms later with the menu as token. The runnable gets the menu shown
     * just after the hovered one, or null if the hovered menu is last; for example, with three
     * showing menus and the second hovered, it gets the third.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel menuItem) {
        CascadingMenu cascadingMenu = (CascadingMenu) this.target;
        Handler handler = cascadingMenu.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = cascadingMenu.showingMenus;
        Iterator it = arrayList.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (menu == ((ShownMenu) it.next()).menu) {
                break;
            }
            i++;
        }
        // A menu no longer among the showing menus schedules nothing, though all earlier callbacks
        // are already cleared.
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        ShownMenu nextMenu = null;
        if (i2 < arrayList.size()) {
            nextMenu = (ShownMenu) arrayList.get(i2);
        }
        handler.postAtTime(new HoverRunnable(this, nextMenu, menuItem, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat applied = null;
        // Types 12 and 20 have their own branches; every other type treats target as a
        // CollapsingToolbarLayout.
        switch (this.type) {
            case 12: {
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // Insets are kept only when the layout fits system windows, otherwise null is
                // stored; layout is requested only when the stored value changes, so repeated
                // equal insets cause no relayout.
                if (appBarLayout.getFitsSystemWindows()) {
                    applied = windowInsetsCompat;
                }
                if (!Objects.equals(appBarLayout.z, applied)) {
                    appBarLayout.z = applied;
                    appBarLayout.setWillNotDraw(!(appBarLayout.Q != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
            }
            case 20: {
                SheetDialog dialog = (SheetDialog) this.target;
                // Removes the previous edge-to-edge callback from the behavior's list before
                // creating one for the new insets, so only one stays registered; the contains
                // check keeps it from being added twice.
                EdgeToEdgeCallback previousCallback = dialog.insetsCallback;
                if (previousCallback != null) {
                    dialog.behavior.a0.remove(previousCallback);
                }
                (dialog.insetsCallback = new EdgeToEdgeCallback(dialog.sheet, windowInsetsCompat)).setWindow(dialog.getWindow());
                BottomSheetBehavior behavior = dialog.behavior;
                EdgeToEdgeCallback currentCallback = dialog.insetsCallback;
                ArrayList callbacks = behavior.a0;
                if (!callbacks.contains(currentCallback)) {
                    callbacks.add(currentCallback);
                }
                return windowInsetsCompat;
            }
            default: {
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                // Insets are kept only when the layout fits system windows, and a relayout is
                // requested only on change, as in type 12.
                if (collapsingToolbarLayout.getFitsSystemWindows()) {
                    applied = windowInsetsCompat;
                }
                if (!Objects.equals(collapsingToolbarLayout.a0, applied)) {
                    collapsingToolbarLayout.a0 = applied;
                    collapsingToolbarLayout.requestLayout();
                }
                // Unlike the other two branches, this one returns the result of consumeInsets
                // rather than the insets unchanged.
                return windowInsetsCompat.impl.consumeInsets();
            }
        }
    }
}
