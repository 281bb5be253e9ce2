/*
 * Packs many small deferred computations into one ValueProvider: kind picks the branch at invoke
 * time, and target is cast to the type that branch expects. Most kinds call invoke on target and
 * cast the result to ViewModelOwner. Some return target itself, some return a fragment's argument
 * Bundle, and two scroll a list to the top. A kind paired with the wrong target type fails with
 * ClassCastException only when invoke runs.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.drafts.templates.PostAndCommentTemplatesFragment;
import com.quarerix.summit.lemmy.comment.PreviewCommentDialogFragment;
import com.quarerix.summit.lemmy.modlogs.modEvent.ModEventDialogFragment;
import com.quarerix.summit.lemmy.personOptions.PersonOptionsDialogFragment;
import com.quarerix.summit.presets.PresetsFragment;
import com.quarerix.summit.settings.postQuickActions.PostQuickActionsFragment;
import com.quarerix.summit.settings.postsInFeedQuickActions.PostsInFeedQuickActionsFragment;

import java.util.List;

public final class LazyValueTask implements ValueProvider {
    public final int kind;
    public final Object target;

    public LazyValueTask(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        Unit unit = Unit.INSTANCE;
        // Kinds 17, 22, 25 and 27 chain to another LazyValueTask, so one lookup can pass through
        // several tasks. For example, a kind-17 task wrapping a kind-16 task returns the wrapped
        // PostAndCommentTemplatesFragment, which must then pass the ViewModelOwner cast.
        switch (i) {
            case 0:
                return (ViewModelOwner) ((OwnerSource) obj).invoke();
            case 1:
                return (ViewModelOwner) ((OwnerSupplier) obj).invoke();
            case 2:
                return (ViewModelOwner) ((OwnerFactory) obj).invoke();
            case 3:
                return (ViewModelOwner) ((OwnerResolver) obj).invoke();
            case 4:
                return (ViewModelOwner) ((OwnerLocator) obj).invoke();
            case 5:
                return (ViewModelOwner) ((OwnerLocator) obj).invoke();
            // Kinds 6, 12 and 28 return the fragment's arguments Bundle. When it is null, they
            // pass the fragment to FragmentErrors.reportMissing and yield null if that call
            // returns.
            case 6:
                Fragment fragment = (ModEventDialogFragment) obj;
                Bundle s = fragment.getArguments();
                if (s != null) {
                    return s;
                }
                FragmentErrors.reportMissing(fragment, " has null arguments", "Fragment ");
                return null;
            case 7:
                return (ViewModelOwner) ((OwnerLookup) obj).invoke();
            case 8:
                return (ViewModelOwner) ((OwnerAccessor) obj).invoke();
            // Kinds 9 and 13 scroll the bound RecyclerView back to position 0 and return
            // Unit.INSTANCE, because every branch has to return a value.
            case 9:
                ((ListBinding) obj).recyclerView.scrollToPosition(0);
                return unit;
            case 10:
                return (ViewModelOwner) ((OwnerGetter) obj).invoke();
            // Returns null while no items provider is set; otherwise the provider's result is cast
            // to List.
            case 11:
                ValueProvider itemsProvider = ((ViewModelHolder) obj).itemsProvider;
                if (itemsProvider != null) {
                    return (List) itemsProvider.invoke();
                }
                return null;
            case 12:
                Fragment fragment2 = (PersonOptionsDialogFragment) obj;
                Bundle s2 = fragment2.getArguments();
                if (s2 != null) {
                    return s2;
                }
                FragmentErrors.reportMissing(fragment2, " has null arguments", "Fragment ");
                return null;
            case 13:
                ((ItemsBinding) obj).recyclerView.scrollToPosition(0);
                return unit;
            case 14:
                return (ViewModelOwner) ((OwnerDelegate) obj).invoke();
            case 15:
                return (ViewModelOwner) ((OwnerReference) obj).invoke();
            // Kinds 16, 21, 24 and 26 return target itself without calling anything on it.
            case 16:
                return (PostAndCommentTemplatesFragment) obj;
            case 17:
                return (ViewModelOwner) ((LazyValueTask) obj).invoke();
            case 18:
                return (ViewModelOwner) ((OwnerHandle) obj).invoke();
            case 19:
                return (ViewModelOwner) ((OwnerHandle) obj).invoke();
            case 20:
                return (ViewModelOwner) ((OwnerLink) obj).invoke();
            case 21:
                return (PostQuickActionsFragment) obj;
            case 22:
                return (ViewModelOwner) ((LazyValueTask) obj).invoke();
            case 23:
                return (ViewModelOwner) ((OwnerCallback) obj).invoke();
            case 24:
                return (PostsInFeedQuickActionsFragment) obj;
            case 25:
                return (ViewModelOwner) ((LazyValueTask) obj).invoke();
            case 26:
                return (PresetsFragment) obj;
            case 27:
                return (ViewModelOwner) ((LazyValueTask) obj).invoke();
            case 28:
                Fragment fragment3 = (PreviewCommentDialogFragment) obj;
                Bundle s3 = fragment3.getArguments();
                if (s3 != null) {
                    return s3;
                }
                FragmentErrors.reportMissing(fragment3, " has null arguments", "Fragment ");
                return null;
            // Every kind above 28, and any negative kind, lands here and treats target as an
            // OwnerProvider.
            default:
                return (ViewModelOwner) ((OwnerProvider) obj).invoke();
        }
    }
}
