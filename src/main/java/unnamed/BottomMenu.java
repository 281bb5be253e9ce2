/*
 * Builds a bottom-sheet menu whose rows live in a BottomMenuAdapter, then inflates it and attaches
 * it to a parent view when asked. Callers add rows through the add methods and set title, targetId
 * and filter, then call the static show. show copies those values into the adapter, inflates the
 * layout, and wires the RecyclerView, overlay and BottomSheetBehavior. It then adds the root to
 * the parent and posts a task to run 100 ms later. hide does anything only once show has set
 * parent and behavior.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarerix.summit.fdroid.R;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class BottomMenu {
    public static final int NO_FLAGS = 0;
    public final com.quarerix.summit.util.BottomMenuAdapter adapter;
    /**
     * Set by show from BottomSheetBehavior.from on the inflated sheet and stays null until then.
     */
    public BottomSheetBehavior<? extends View> behavior;
    /**
     * Starts as a SimpleAction and is replaced during show: by a RecyclerBinder when scrolling is
     * enabled, or by a different SimpleAction otherwise.
     */
    public ActionSupplier dismissCallback;
    public Function1 filter;
    public final LayoutInflater inflater;
    public final SwipeBackCallback lazyState;
    public final Context context;
    public final ScrollListener2 scrollHandler;
    public FrameLayout sheetLayout;
    /**
     * Null until setTargetId is called; show copies it into the adapter's selectedId, so a later
     * change reaches the adapter only on the next show.
     */
    public Integer targetId;
    public String title;
    /**
     * Non-null only after show has run; hide uses this to tell whether the menu was ever shown.
     */
    public ViewGroup parent = null;
    public Transform onMenuItemClickListener;

    public BottomMenu(Context context) {
        context.getClass();
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        from.getClass();
        this.inflater = from;
        this.adapter = new com.quarerix.summit.util.BottomMenuAdapter(context);
        // Both back callbacks are built once here, so every show hands the same lazyState object
        // to the dispatcher.
        this.lazyState = BackCallbacks.create(context, new BottomMenuCallback(this, (byte) 0), new BottomMenuCallback(this, (byte) 1));
        this.dismissCallback = new SimpleAction((byte) 12);
        this.scrollHandler = new ScrollListener2(this, (byte) 4);
    }

    // The bits of flags pick the default for the optional arguments.
    public static void show(BottomMenu menu, HostActivity activity, ViewGroup parent, boolean isInCollapsedState, boolean registerBackCallback, OnBackPressedDispatcher backPressedDispatcher, com.quarerix.summit.avatar.AvatarHelper avatarHelper, int flags) {
        // Example: flags 0x18 forces back registration and enables scrolling, while dispatcher and
        // avatarHelper come from the arguments. Adding 0x20 takes the dispatcher from the activity
        // instead, and adding 0x40 makes the avatar helper null.
        boolean shouldRegisterBack = (flags & 8) != 0 ? true : registerBackCallback;
        boolean isScrollEnabled = (flags & 0x10) != 0;
        OnBackPressedDispatcher dispatcher = (flags & 0x20) != 0 ? ((ComponentActivity) activity).getOnBackPressedDispatcher() : backPressedDispatcher;
        com.quarerix.summit.avatar.AvatarHelper avatar = (flags & 0x40) != 0 ? null : avatarHelper;
        com.quarerix.summit.util.BottomMenuAdapter bVar = menu.adapter;
        // A null parent or dispatcher throws a NullPointerException here, before anything is
        // registered, inflated or attached.
        parent.getClass();
        dispatcher.getClass();
        // The scroll handler is added to the activity's observers before inflation, so it stays
        // registered even if a required view is missing below.
        if (isScrollEnabled) {
            activity.getObservers().add(menu.scrollHandler);
        }
        // Title, selection and filter are snapshotted into the adapter here, so they must be set
        // on the menu before show is called.
        menu.parent = parent;
        bVar.avatarHelper = avatar;
        bVar.title = menu.title;
        bVar.selectedId = menu.targetId;
        bVar.filter = menu.filter;
        bVar.setCallback(new BottomMenuCallback(menu, (byte) 2));
        // Inflated without attaching, so the root can be checked first and added to the parent
        // explicitly near the end.
        View inflate = menu.inflater.inflate(R.layout.bottom_menu, parent, false);
        // i always holds the ID currently being looked up, so a null lookup makes the error below
        // name the first missing view. For example, when only the overlay is absent, the message
        // names R.id.overlay.
        int i = R.id.bottom_sheet;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_sheet);
        if (frameLayout != null) {
            i = R.id.bottom_sheet_container_inner;
            // The inner CoordinatorLayout only has to exist; no reference to it is kept.
            if (((CoordinatorLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_container_inner)) != null) {
                FrameLayout frameLayout2 = (FrameLayout) inflate;
                i = R.id.overlay;
                View overlay = ViewBindings.findChildViewById(inflate, R.id.overlay);
                if (overlay != null) {
                    i = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                    if (recyclerView != null) {
                        frameLayout2.getClass();
                        // With scrolling enabled, the RecyclerBinder built from the activity and
                        // the list becomes the dismiss callback and is invoked at once.
                        if (isScrollEnabled) {
                            RecyclerBinder recyclerBinder = new RecyclerBinder(activity, recyclerView, (byte) 10);
                            menu.dismissCallback = recyclerBinder;
                            recyclerBinder.invoke();
                        } else {
                            menu.dismissCallback = new SimpleAction((byte) 11);
                        }
                        menu.sheetLayout = frameLayout;
                        recyclerView.setAdapter(bVar);
                        recyclerView.setLayoutManager(new LinearLayoutManager(menu.context));
                        overlay.setOnClickListener(new ViewClickListener(menu, (byte) 4));
                        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(frameLayout);
                        behavior.setHideable(true);
                        behavior.setState(5);
                        behavior.setPeekHeight(-1);
                        behavior.setGestureInsetBottomIgnored(true);
                        // The same flag is also handed to SheetShowTask below.
                        if (isInCollapsedState) {
                            behavior.setSkipCollapsed(true);
                        }
                        menu.behavior = behavior;
                        bVar.behavior = behavior;
                        recyclerView.setNestedScrollingEnabled(false);
                        // Mode 2 is View.OVER_SCROLL_NEVER, which turns off overscroll effects on
                        // the list.
                        recyclerView.setOverScrollMode(2);
                        recyclerView.addOnScrollListener(new SheetStateListener(behavior, (byte) 0));
                        // The root is attached to the parent before the delayed task is posted.
                        // That task receives the parent, behavior, collapsed flag, menu, root,
                        // activity and overlay.
                        parent.addView(frameLayout2);
                        FrameLayout frameLayout3 = frameLayout2;
                        frameLayout3.postDelayed(new SheetShowTask(parent, behavior, isInCollapsedState, menu, frameLayout3, activity, overlay), 100L);
                        // The back callback is registered only on this success path, and only when
                        // the flag bit or the argument asks for it.
                        if (shouldRegisterBack) {
                            dispatcher.addCallback(activity, menu.lazyState);
                            return;
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed; at this point nothing has been added to the parent
        // and no back callback has been registered.
        String resourceName = inflate.getResources().getResourceName(i);
        ErrorReporter.fail("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every add method appends straight to adapter.items, so rows appear in call order.
     * Objects.requireNonNull turns a null string lookup into a NullPointerException.
     */
    public final void addItem(int id, int titleRes, int icon) {
        this.adapter.items.add(new MenuItemData(id, Objects.requireNonNull(this.context.getString(titleRes)), null, new IconLeading(icon), 0, 1));
    }

    public final void refresh() {
        this.adapter.refresh();
    }

    /**
     * The header row always uses the fixed R.id.sort_order_top ID and its string.
     */
    public final void addSortOrderHeader() {
        this.adapter.items.add(new MenuItemData(R.id.sort_order_top, Objects.requireNonNull(this.context.getString(R.string.sort_order_top)), null, null, 0, 0));
    }

    public final void addStringItem(int id, int titleRes) {
        this.adapter.items.add(new MenuItemData(id, Objects.requireNonNull(this.context.getString(titleRes)), null, null, 0, 0));
    }

    public final void addTextItem(int id, CharSequence text) {
        text.getClass();
        this.adapter.items.add(new MenuItemData(id, text, null, null, 0, 0));
    }

    /**
     * Resolves the string and delegates, so the result is the same row as addItemWithAction with
     * that text.
     */
    public final void addLabelItem(int id, int titleRes, int icon) {
        String string = this.context.getString(titleRes);
        string.getClass();
        addItemWithAction(id, icon, string);
    }

    public final void addItemWithAction(int id, int icon, CharSequence text) {
        text.getClass();
        this.adapter.items.add(new MenuItemData(id, text, null, new IconLeading(icon), 0, 0));
    }

    /**
     * Before show, parent is null and this does nothing. After show, it calls setState(5) (hidden) on the
     * behavior, the same call show makes during setup.
     */
    public final void hide() {
        if (this.parent != null) {
            BottomSheetBehavior<? extends View> bottomSheetBehavior = this.behavior;
            bottomSheetBehavior.getClass();
            bottomSheetBehavior.setState(5);
        }
    }

    /**
     * Only stored here; it reaches the adapter at the next show.
     */
    public final void setTargetId(int id) {
        this.targetId = Integer.valueOf(id);
    }

    /**
     * Resolved once against the context; the adapter sees it at the next show.
     */
    public final void setTitleRes(int title) {
        this.title = this.context.getString(title);
    }
}
