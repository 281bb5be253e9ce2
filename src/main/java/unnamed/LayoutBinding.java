/*
 * Acts as a view binding for three different layouts, chosen by which constructor runs. Each
 * constructor records a variant number and spreads its views across the same five view fields, so
 * a field's name does not tell which view it holds in a given variant. getRoot reads the variant
 * to return the root view: variant 0 gives the coordinator layout, 1 the frame layout and 2 the
 * constraint layout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.view.CustomTextInputEditText;

public final class LayoutBinding implements ViewBinding {
    /**
     * Each constructor sets this once to 0, 1 or 2, and getRoot casts the matching field by this
     * value, so it must agree with what that constructor stored.
     */
    public final int layoutVariant;
    public final View frameView;
    public final View coordinatorView;
    public final ConstraintLayout constraintLayout;
    public final View auxiliaryView;
    public final ViewGroup containerView;

    public LayoutBinding(FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout,
            View view, RecyclerView recyclerView, TextInputEditText textInputEditText) {
        this.layoutVariant = 1;
        this.frameView = frameLayout;
        this.coordinatorView = coordinatorLayout;
        this.constraintLayout = constraintLayout;
        this.auxiliaryView = view;
        this.containerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return (CoordinatorLayout) coordinatorView;
            case 1:
                return (FrameLayout) frameView;
            default:
                return constraintLayout;
        }
    }

    public LayoutBinding(ConstraintLayout root, ConstraintLayout refreshLayout, CustomTextInputEditText query,
                            TextInputLayout queryWrapper, CustomTextInputEditText account, TextInputLayout accountWrapper, Button go) {
        // In this variant coordinatorView and frameView hold text input fields rather than
        // layouts; only constraintLayout is the root.
        layoutVariant = 2;
        constraintLayout = root;
        this.coordinatorView = query;
        this.auxiliaryView = queryWrapper;
        this.frameView = account;
        this.containerView = accountWrapper;
    }

    public LayoutBinding(CoordinatorLayout root,
                          View appBarLayout,
                          ConstraintLayout recyclerView,
                          FrameLayout f_fragment, MaterialToolbar mt_toolgroup) {
        layoutVariant = 0;
        // Here containerView holds the toolbar, and constraintLayout holds the view passed in as
        // recyclerView.
        coordinatorView = root;
        this.auxiliaryView = appBarLayout;
        this.constraintLayout = recyclerView;
        this.frameView = f_fragment;
        this.containerView = mt_toolgroup;
    }

}
