/*
 * Wraps the main activity's layout. inflate creates activity_main, and bind looks up six child
 * views in a fixed order: content container, main content container, nav bar background, nav bar
 * container, notification bar background and preview fragment container. The binding is built only
 * when every one is found, and the FrameLayout root is stored twice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding of activity_main, the main activity's layout.
 */
public final class MainLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final CoordinatorLayout contentContainer;
    public final LinearLayout mainContentContainer;
    public final View navBarBg;
    public final CoordinatorLayout navBarContainer;
    public final View notificationBarBg;
    public final FrameLayout previewFragmentContainer;
    /**
     * rootLayout is the very object held in root, so a change made through either field affects
     * the same view.
     */
    public final FrameLayout rootLayout;

    public MainLayoutBinding(FrameLayout root, CoordinatorLayout contentContainer, LinearLayout mainContentContainer,
            View navBarBg, CoordinatorLayout navBarContainer, View notificationBarBg,
            FrameLayout previewFragmentContainer, FrameLayout rootLayout) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.mainContentContainer = mainContentContainer;
        this.navBarBg = navBarBg;
        this.navBarContainer = navBarContainer;
        this.notificationBarBg = notificationBarBg;
        this.previewFragmentContainer = previewFragmentContainer;
        this.rootLayout = rootLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the layout_
     * attributes of activity_main's root are not applied until the view is added somewhere.
     */
    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainLayoutBinding bind(View rootView) {
        // Each lookup first sets id, so when a check fails, id still holds the missing view's id.
        // For example, a layout without nav_bar_container leaves id at R.id.nav_bar_container and
        // skips the later lookups.
        int id = R.id.content_container;
        CoordinatorLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer != null) {
            id = R.id.main_content_container;
            LinearLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContentContainer != null) {
                id = R.id.nav_bar_bg;
                View navBarBg = ViewBindings.findChildViewById(rootView, id);
                if (navBarBg != null) {
                    id = R.id.nav_bar_container;
                    CoordinatorLayout navBarContainer = ViewBindings.findChildViewById(rootView, id);
                    if (navBarContainer != null) {
                        id = R.id.notification_bar_bg;
                        View notificationBarBg = ViewBindings.findChildViewById(rootView, id);
                        if (notificationBarBg != null) {
                            id = R.id.preview_fragment_container;
                            FrameLayout previewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                            if (previewFragmentContainer != null) {
                                // The cast happens only after all six lookups succeed; a root that
                                // is not a FrameLayout then throws ClassCastException rather than
                                // the missing-view error.
                                FrameLayout root = (FrameLayout) rootView;
                                return new MainLayoutBinding(root, contentContainer, mainContentContainer, navBarBg,
                                        navBarContainer, notificationBarBg, previewFragmentContainer, root);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; the message carries the full resource name, in
        // package:type/entry form, of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
