/*
 * Serves as one function object for three fragment actions, picked by the type given at
 * construction. Type 0 takes an alert dialog result and, only on a positive answer, starts the
 * reset coroutine in the settings fragment's view lifecycle scope. Type 1 takes a settings item
 * and starts the data-generation coroutine in that same scope. Any other type takes a post id and
 * starts removal of that hidden post in the HiddenPostsViewModel scope. Each branch casts the
 * stored fragment to the class it needs and returns Unit.
 */
package com.quarerix.summit.settings.hiddenPosts;

import androidx.lifecycle.LifecycleOwnerKt;

import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.util.BaseFragment;

import unnamed.Equality;
import unnamed.Transform;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;

public final class HiddenPostsCallback implements Transform {
    /**
     * Selects the branch in apply2 and must match the kind of fragment stored with it, or the
     * branch's cast throws ClassCastException.
     */
    public final int type;
    public final BaseFragment fragment;

    public HiddenPostsCallback(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object apply2(Object obj) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        BaseFragment fragment = this.fragment;
        switch (type) {
            case 0:
                {
                    SettingsHiddenPostsFragment localSettingsHiddenPostsFragment = (SettingsHiddenPostsFragment) fragment;
                    AlertDialogFragment.Result result = (AlertDialogFragment.Result) obj;
                    // Throws NullPointerException on a null result before isPositive is read.
                    result.getClass();
                    if (result.isPositive()) {
                        // The view lifecycle scope cancels the coroutine when the fragment's view
                        // is destroyed, and getViewLifecycleOwner throws if no view exists.
                        Equality.launch(
                                LifecycleOwnerKt.getLifecycleScope(localSettingsHiddenPostsFragment.getViewLifecycleOwner()),
                                null,
                                null,
                                new SettingsHiddenPostsFragment$resetHiddenPostsDialogLauncher$1$1(localSettingsHiddenPostsFragment, null),
                                3);
                    }
                    return unit;
                }
            case 1:
                {
                    SettingsHiddenPostsFragment localSettingsHiddenPostsFragment = (SettingsHiddenPostsFragment) fragment;
                    ((BasicSettingItem) obj).getClass();
                    Equality.launch(
                            LifecycleOwnerKt.getLifecycleScope(localSettingsHiddenPostsFragment.getViewLifecycleOwner()),
                            null,
                            null,
                            new SettingsHiddenPostsFragment$generateData$4$1(localSettingsHiddenPostsFragment, null),
                            3);
                    return unit;
                }
            default:
                {
                    HiddenPostsFragment localHiddenPostsFragment = (HiddenPostsFragment) fragment;
                    // Unboxing throws NullPointerException when the id is null.
                    long longValue = (Long) obj;
                    HiddenPostsViewModel viewModel = (HiddenPostsViewModel) localHiddenPostsFragment.viewModel.getValue();
                    // The ViewModel scope outlives the fragment's view, unlike the scopes used by
                    // the two branches above.
                    Equality.launch(
                            ViewModelKt.getViewModelScope(viewModel),
                            null,
                            null,
                            new HiddenPostsViewModel$removeHiddenPost$1(viewModel, longValue, null),
                            3);
                    return unit;
                }
        }
    }
}
