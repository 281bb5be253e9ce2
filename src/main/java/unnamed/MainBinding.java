/*
 * Wraps the main fragment's panel layout. inflate creates fragment_main and hands the root to
 * bind, which finds the start panel, the center panel and the fragment container in turn and
 * builds the binding only when all three exist. The root itself, cast to OverlappingPanelsLayout,
 * becomes gestureLayout, which is what getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.discord.panels.OverlappingPanelsLayout;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of fragment_main, the main fragment's layout: the panels layout whose center panel
 * hosts the feed and the pages opened from it, with the start panel beside it.
 */
public final class MainBinding implements ViewBinding {
    public final OverlappingPanelsLayout gestureLayout;
    public final FrameLayout startPanel;
    public final FrameLayout centerPanel;
    public final FragmentContainerView mainContainer;

    public MainBinding(OverlappingPanelsLayout gestureLayout, FrameLayout startPanel, FrameLayout centerPanel,
            FragmentContainerView mainContainer) {
        this.gestureLayout = gestureLayout;
        this.startPanel = startPanel;
        this.centerPanel = centerPanel;
        this.mainContainer = mainContainer;
    }

    @Override
    public OverlappingPanelsLayout getRoot() {
        return gestureLayout;
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup returns null it still names the
        // view that was missing. For example, if start_panel is found but center_panel is not, the
        // checks stop with id set to R.id.center_panel.
        int id = R.id.start_panel;
        FrameLayout startPanel = ViewBindings.findChildViewById(rootView, id);
        if (startPanel != null) {
            id = R.id.center_panel;
            FrameLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
            if (centerPanel != null) {
                id = R.id.main_container;
                FragmentContainerView mainContainer = ViewBindings.findChildViewById(rootView, id);
                if (mainContainer != null) {
                    return new MainBinding((OverlappingPanelsLayout) rootView, startPanel, centerPanel, mainContainer);
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message names the missing
        // view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
