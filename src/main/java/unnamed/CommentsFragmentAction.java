/*
 * Runs one of two actions for a person's comments fragment, selected by a byte kind. Kind 0 wires
 * up the comments list once the view binding exists: adapter owner, animations, adapter, fixed
 * size and a divider decoration. Any other kind creates a pre-auth dialog and shows it from the
 * fragment. Both return NoResult.INSTANCE except when the divider drawable cannot be loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerix.summit.accountUi.PreAuthDialogFragment;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.person.PersonCommentsFragment;
import com.quarerix.summit.util.AppConfig;

import kotlin.Unit;

import java.util.Objects;

public final class CommentsFragmentAction implements ValueSupplier {
    public final byte kind;
    public final PersonCommentsFragment fragment;

    public CommentsFragmentAction(PersonCommentsFragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        switch(this.kind) {
            case 0:
                PersonCommentsFragment personCommentsFragment = this.fragment;
                // When the binding is not available, the list setup is skipped and the call still
                // returns NoResult.
                if (personCommentsFragment.isBindingAvailable()) {
                    PersonCommentsBinding binding = (PersonCommentsBinding) personCommentsFragment.requireBinding();
                    RecyclerView recyclerView = binding.recyclerView;
                    com.quarerix.summit.lemmy.utils.ListingItemAdapter adapter = personCommentsFragment.adapter;
                    if (adapter != null) {
                        // The adapter's owner is set before the adapter is attached to the list.
                        adapter.owner = personCommentsFragment.getViewLifecycleOwner();
                    }
                    AppConfig animationsHelper = personCommentsFragment.animationsHelper;
                    // The animations helper is required; without it the call throws an
                    // uninitialized error before the adapter is attached.
                    if (animationsHelper != null) {
                        RecyclerViewUtils.setupAnimations(recyclerView, animationsHelper);
                        recyclerView.setAdapter(personCommentsFragment.adapter);
                        recyclerView.setHasFixedSize(true);
                        Context context;
                        DividerDecoration dividerItemDecoration = new DividerDecoration(Objects.requireNonNull(context = recyclerView.getContext()), null);
                        Drawable drawable = context.getDrawable(R.drawable.vertical_divider);
                        // The divider is attached only when the drawable loads; a missing drawable
                        // raises "Required value was null."
                        if (drawable != null) {
                            dividerItemDecoration.drawable = drawable;
                            recyclerView.addItemDecoration(dividerItemDecoration);
                        } else {
                            Errors.illegalState("Required value was null.");

                            return null;
                        }
                    } else {
                        Equality.throwUninitialized("animationsHelper");
                        throw null;
                    }
                }
                break;

            default:
                PersonCommentsFragment currentFragment = this.fragment;
                PreAuthDialogFragment preAuthDialogFragment = new PreAuthDialogFragment();
                preAuthDialogFragment.show(currentFragment.getChildFragmentManager(), "asdf");
        }
        // Both the setup branch and the dialog branch end here with NoResult.INSTANCE.
        return unit;

    }
}
