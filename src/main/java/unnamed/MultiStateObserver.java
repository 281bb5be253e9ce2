/*
 * Dispatches lifecycle events to one of several behaviors chosen by kind, with the expected type
 * of target depending on that kind. Kinds 0 and 4 act once on ON_CREATE and then unregister
 * themselves, kind 5 tears down a tab and pager binding on ON_DESTROY, and the default kind clears
 * two references on ON_DESTROY. Kind 3 disables a FlowController on every event delivered. Each
 * branch casts target, so a mismatched target fails with ClassCastException when an event arrives.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class MultiStateObserver implements LifecycleObserver {
    /**
     * Selects the branch in onStateChanged and is fixed at construction.
     */
    public final int kind;
    public final Object target;

    public MultiStateObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                SavedStateOwner owner = (SavedStateOwner) target;
                // Kind 0 expects ON_CREATE as its first event; any other event goes to
                // CompatibilityHelper.throwAssertionError below.
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Unregisters first so the restore runs at most once for this observer, even
                    // when the code below returns early.
                    source.getLifecycle().removeObserver(this);
                    Bundle bundle = owner.getSavedStateRegistry().consumeRestoredStateForKey("androidx.savedstate.Restarter");
                    // With no bundle under the Restarter key there is nothing to recreate and the
                    // branch returns.
                    if (bundle != null) {
                        List<String> classNames = bundle.getStringArrayList("classes_to_restore");
                        if (classNames != null) {
                            for (String className : classNames) {
                                Class<? extends Restorable> clazz;
                                try {
                                    // Loads each named class without running its static
                                    // initializers and requires it to be a Restorable subtype;
                                    // asSubclass throws ClassCastException otherwise, and that is
                                    // not caught here.
                                    clazz = Class.forName(className, false, MultiStateObserver.class.getClassLoader()).asSubclass(Restorable.class);
                                    clazz.getClass();
                                } catch (ClassNotFoundException e) {
                                    FragmentLog.logException(HashUtils.concatThree("Class ", className, " wasn't found"), e);
                                    // A missing class is logged and the remaining names are
                                    // abandoned as well.
                                    return;
                                }
                                Constructor declaredConstructor;
                                try {
                                    declaredConstructor = clazz.getDeclaredConstructor();
                                } catch (NoSuchMethodException e) {
                                    // A class without a no-argument constructor is a hard error
                                    // rather than a logged one.
                                    throw new IllegalStateException("Class " + clazz.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
                                }
                                // Lets private or package-private constructors be invoked.
                                declaredConstructor.setAccessible(true);
                                try {
                                    Object instance = declaredConstructor.newInstance();
                                    instance.getClass();
                                    Restorable restorable = (Restorable) instance;
                                } catch (Exception e2) {
                                    FragmentLog.logException(StringConcat.concatStrings("Failed to instantiate ", className), e2);
                                    return;
                                }
                                // The ViewModel pass below runs once for each listed class name,
                                // inside the loop.
                                if (owner instanceof ProviderResult) {
                                    ViewModelStore viewModelStore = ((ProviderResult) owner).getViewModelStore();
                                    DelegatingAdapter savedStateRegistry = owner.getSavedStateRegistry();
                                    LinkedHashMap keys = viewModelStore.map;
                                    LinkedHashMap<String, ViewModel> viewModels = viewModelStore.map;
                                    // Walks the result of CollectionUtils.toSnapshot over the key
                                    // set instead of the live key set, and skips keys whose
                                    // ViewModel is null.
                                    for (Object key : CollectionUtils.toSnapshot(keys.keySet())) {
                                        ViewModel viewModel = viewModels.get(key);
                                        if (viewModel != null) {
                                            ThemeUtils.restoreViewModel(viewModel, savedStateRegistry, owner.getLifecycle());
                                        }
                                    }
                                    // Auto-recreate is enabled only when the store holds at least
                                    // one ViewModel key.
                                    if (!CollectionUtils.toSnapshot(viewModels.keySet()).isEmpty()) {
                                        savedStateRegistry.enableAutoRecreate();
                                    }
                                } else {
                                    // An owner without a ViewModel store is logged and the rest of
                                    // the names are skipped.
                                    FragmentLog.logMessage(owner, "Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner. Received owner: ");
                                    return;
                                }
                            }
                            return;
                        }
                        // A bundle lacking the class-name list is an illegal state, distinct from
                        // having no bundle at all.
                        CompatibilityHelper.throwIllegalState("SavedState with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"");
                        return;
                    }
                    return;
                }
                CompatibilityHelper.throwAssertionError("Next event must be ON_CREATE");
                return;
            case 1:
                ComponentActivity componentActivity = (ComponentActivity) target;
                int i = ComponentActivity.O;
                ViewModelStore viewModelStore2 = componentActivity.x;
                // Only when the activity's store is null does it reuse the ViewModelStore kept by
                // the last non-configuration instance, creating a fresh ViewModelStore only if
                // that yields none.
                if (viewModelStore2 == null) {
                    NonConfigHolder nonConfigHolder = (NonConfigHolder) componentActivity.getLastNonConfigurationInstance();
                    if (nonConfigHolder != null) {
                        componentActivity.x = nonConfigHolder.viewModelStore;
                    }
                    if (componentActivity.x == null) {
                        componentActivity.x = new ViewModelStore();
                    }
                }
                // Passes this observer to a call on the activity after the store check, whatever
                // the event.
                componentActivity.a_2.f(this);
                return;
            case 2:
                new HashMap();
                ComponentArgument[] componentArgumentArr = (ComponentArgument[]) target;
                if (componentArgumentArr.length > 0) {
                    ComponentArgument argument = componentArgumentArr[0];
                    throw null;
                }
                if (componentArgumentArr.length > 0) {
                    ComponentArgument argument2 = componentArgumentArr[0];
                    throw null;
                }
                return;
            case 3:
                // Kind 3 disables the controller on any event and never unregisters itself.
                FlowController controller = (FlowController) target;
                controller.setEnabled(false);
                return;
            case 4:
                // Kind 4 follows kind 0's one-shot pattern of unregistering and then starting the
                // target; other events are only logged.
                if (event == Lifecycle.Event.ON_CREATE) {
                    source.getLifecycle().removeObserver(this);
                    ((Starter) target).start();
                } else {
                    FragmentLog.logMessage(event, "Next event must be ON_CREATE, it was ");
                }
                break;
            case 5:
                // Kind 5 ignores every event except ON_DESTROY.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    TabLayoutState tabLayoutState = (TabLayoutState) target;
                    // The attached flag prevents a second detach; the observer is removed below
                    // whether or not it was attached.
                    if (tabLayoutState.attached) {
                        RecyclerView.Adapter mediator = (RecyclerView.Adapter) tabLayoutState.mediator;
                        if (mediator != null) {
                            // Unregisters the adapter observer from the adapter held in mediator,
                            // then drops the observer reference.
                            mediator.unregisterAdapterDataObserver((DispatchingAdapterObserver) tabLayoutState.adapterObserver);
                            tabLayoutState.adapterObserver = null;
                        }
                        TabLayout tabLayout = (TabLayout) tabLayoutState.tabLayout;
                        TabSelectedListener indicatorInfoProvider = (TabSelectedListener) tabLayoutState.tabSelectedListener;
                        tabLayout.i0.remove(indicatorInfoProvider);
                        ViewPager2 viewPager = (ViewPager2) tabLayoutState.viewPager;
                        PageChangeCallback viewPagerOnTabSelectedListener = (PageChangeCallback) tabLayoutState.pageChangeCallback;
                        ((ArrayList) viewPager.g.b).remove(viewPagerOnTabSelectedListener);
                        // Clears the listener, callback and mediator references and the flag so
                        // the state reads as detached.
                        tabLayoutState.tabSelectedListener = null;
                        tabLayoutState.pageChangeCallback = null;
                        tabLayoutState.mediator = null;
                        tabLayoutState.attached = false;
                    }
                    source.getLifecycle().removeObserver(this);
                    return;
                }
                break;
            default:
                // The default kind clears the holder's two references on ON_DESTROY but stays
                // registered.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    AndroidContext holder = (AndroidContext) target;
                    holder.primary = null;
                    holder.secondary = null;
                    return;
                }
                break;
        }
    }
}
