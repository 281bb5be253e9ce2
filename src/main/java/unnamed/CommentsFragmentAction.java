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

import java.util.Objects;

public final class CommentsFragmentAction implements Producer {
    public final byte kind;
    public final PersonCommentsFragment fragment;

    public CommentsFragmentAction(PersonCommentsFragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        NoResult unit = NoResult.INSTANCE;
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
                        adapter.owner = personCommentsFragment.I();
                    }
                    com.quarerix.summit.util.AnimationsHelper animationsHelper = personCommentsFragment.animationsHelper;
                    // The animations helper is required; without it the call throws an
                    // uninitialized error before the adapter is attached.
                    if (animationsHelper != null) {
                        RecyclerViewUtils.setupAnimations(recyclerView, animationsHelper);
                        recyclerView.setAdapter(personCommentsFragment.adapter);
                        recyclerView.setHasFixedSize(true);
                        Context context;
                        DividerDecoration dividerItemDecoration = new DividerDecoration(Objects.requireNonNull(context = recyclerView.getContext()), null, 12);
                        Drawable drawable = context.getDrawable(R.drawable.vertical_divider);
                        // The divider is attached only when the drawable loads; a missing drawable
                        // raises "Required value was null."
                        if (drawable != null) {
                            dividerItemDecoration.drawable = drawable;
                            recyclerView.i(dividerItemDecoration);
                        } else {
                            Coroutines.throwIllegalState("Required value was null.");

                            return null;
                        }
                    } else {
                        Checks.throwUninitialized("animationsHelper");
                        throw null;
                    }
                }
                break;

            default:
                PersonCommentsFragment currentFragment = this.fragment;
                int unusedMarker = PreAuthDialogFragment.COMPANION_MARKER;
                PreAuthDialogFragment preAuthDialogFragment = PreAuthDialogFactory.create(0);
                preAuthDialogFragment.X0(currentFragment.t(), "asdf");
        }
        // Both the setup branch and the dialog branch end here with NoResult.INSTANCE.
        return unit;

    }
}
