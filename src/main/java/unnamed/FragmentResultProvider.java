/*
 * Supplies a ViewModelProvider.Factory for a mod-actions dialog fragment. It reads an owner from
 * the held state value and prefers that owner's default factory when it has one. Otherwise it
 * falls back to the fragment's own default factory. Both switch branches run identical steps, so
 * the code value does not change the result.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import com.quarerix.summit.lemmy.mod.Hilt_ModActionsDialogFragment;
import com.quarerix.summit.lemmy.mod.ModActionsDialogFragment;

public final class FragmentResultProvider implements ValueSupplier {
    public final int code;
    public final ModActionsDialogFragment fragment;
    /**
     * Read on every get call, so the owner is resolved from the holder's current value rather than
     * fixed at construction.
     */
    public final ValueHolder stateHolder;

    public FragmentResultProvider(ModActionsDialogFragment modActionsDialogFragment, ValueHolder loadedStateFlowEventBusImpl, int i) {
        this.code = i;
        this.fragment = modActionsDialogFragment;
        this.stateHolder = loadedStateFlowEventBusImpl;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        Hilt_ModActionsDialogFragment fragment = this.fragment;
        HasDefaultViewModelProviderFactory loadedState;
        switch (this.code) {
            case 0:
                // The cast throws ClassCastException for a non-null value of another type. A null
                // value passes the cast and ends in the fragment fallback.
                ViewModelStoreOwner stateValue = (ViewModelStoreOwner) this.stateHolder.getValue();
                loadedState = stateValue instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) stateValue : null;
                ViewModelProvider.Factory content = loadedState != null ? (ViewModelProvider.Factory) loadedState.getDefaultViewModelProviderFactory() : null;
                if (content != null) {
                    return content;
                }
                // Reached when the owner is null, does not implement
                // HasDefaultViewModelProviderFactory, or returns a null factory.
                return fragment.getDefaultViewModelProviderFactory();

            default:
                ViewModelStoreOwner stateValue2 = (ViewModelStoreOwner) this.stateHolder.getValue();
                loadedState = stateValue2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) stateValue2 : null;
                ViewModelProvider.Factory content2 = loadedState != null ? (ViewModelProvider.Factory) loadedState.getDefaultViewModelProviderFactory() : null;
                if (content2 != null) {
                    return content2;
                }
                return fragment.getDefaultViewModelProviderFactory();
        }
    }
}
