/*
 * One callback class serves nine behaviours of an add-or-edit-comment fragment, picked by the
 * integer id given at construction. b receives one value, casts it to the type that id expects,
 * acts on the fragment and returns Unit. Ids 0 and 2 react to dialog results, 1 restores a loaded
 * draft, 3 to 5 refresh the fragment's state, and 6 handles the image-source menu. Id 7 refreshes
 * the options menu for an account, and any other id rebuilds the error banner from the view
 * model's retry targets. Passing a value of the wrong type for the id fails at the cast.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.Unit;

import android.content.Context;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.drjacky.imagepicker.constant.ImageProvider;
import com.google.android.material.card.MaterialCardView;
import com.quarerix.summit.account.Account;
import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.drafts.DraftData;
import com.quarerix.summit.drafts.DraftEntry;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment;
import com.quarerix.summit.saveForLater.ChooseSavedImageDialogFragment;

import java.util.Objects;

import java.util.List;

public final class CommentFragmentCallback implements x62 {
    /**
     * Selects the branch of b that runs. Any value outside 0 to 7 falls to the retry-target banner
     * branch.
     */
    public final int id;
    public final AddOrEditCommentFragment fragment;

    public CommentFragmentCallback(AddOrEditCommentFragment addOrEditCommentFragment, int i) {
        this.id = i;
        this.fragment = addOrEditCommentFragment;
    }

    @Override
    public final Object b(Object obj) {
        Unit unit = Unit.INSTANCE;
        AddOrEditCommentFragment fragment = this.fragment;
        switch (id) {
            case 0:
                AlertDialogFragment.Result result = (AlertDialogFragment.Result) obj;
                int i = AddOrEditCommentFragment.CLASS_INIT;
                // getClass() serves as a null check, so a null result throws before isOk is read.
                result.getClass();
                if (result.isOk()) {
                    fragment.onDialogConfirmed();
                }
                return unit;
            case 1:
                DraftEntry draftEntry = (DraftEntry) obj;
                int i2 = AddOrEditCommentFragment.CLASS_INIT;
                // A null entry leaves the editor and the view model untouched.
                if (draftEntry != null) {
                    DraftData draftData = draftEntry.data;
                    // Only comment drafts fill the editor, and the cursor is then moved to the end
                    // of the restored text.
                    if (draftData instanceof DraftData.CommentDraftData) {
                        ((AddOrEditCommentBinding) fragment.getBinding()).commentEditor.setText(((DraftData.CommentDraftData) draftData).content);
                        ((AddOrEditCommentBinding) fragment.getBinding()).commentEditor.setSelection(((AddOrEditCommentBinding) fragment.getBinding()).commentEditor.length());
                    }
                    // Null is handed to loadedDraft for every non-null entry, whether or not it
                    // was a comment draft.
                    fragment.getViewModel().loadedDraft.i(null);
                }
                return unit;
            case 2:
                AlertDialogFragment.Result result2 = (AlertDialogFragment.Result) obj;
                int i3 = AddOrEditCommentFragment.CLASS_INIT;
                result2.getClass();
                if (result2.isOk()) {
                    fragment.onOtherDialogConfirmed();
                }
                return unit;
            case 3:
                ((Integer) obj).getClass();
                // Ids 3, 4 and 5 differ only in the value type they null-check. Each of them then
                // calls onStateChanged on the fragment.
                AddOrEditCommentFragment.onStateChanged(fragment);
                return unit;
            case 4:
                ShareContent shareContent = (ShareContent) obj;
                int i4 = AddOrEditCommentFragment.CLASS_INIT;
                shareContent.getClass();
                AddOrEditCommentFragment.onStateChanged(fragment);
                return unit;
            case 5:
                String str = (String) obj;
                int i5 = AddOrEditCommentFragment.CLASS_INIT;
                str.getClass();
                AddOrEditCommentFragment.onStateChanged(fragment);
                return unit;
            case 6:
                // Each picker option builds a fresh ri2 on the fragment's activity, sets the image
                // provider and launches the built value through imagePickerLauncher with null
                // options.
                u12 launcher = fragment.imagePickerLauncher;
                MenuOption option = (MenuOption) obj;
                int i10 = AddOrEditCommentFragment.CLASS_INIT;
                option.getClass();
                int itemId = option.id;
                if (itemId == R.id.from_camera) {
                    FragmentActivity activity = fragment.z0();
                    ri2 builder = new ri2(activity);
                    builder.b = ImageProvider.CAMERA;
                    launcher.a(builder.a(), null);
                } else if (itemId == R.id.from_gallery) {
                    FragmentActivity activity = fragment.z0();
                    ri2 builder = new ri2(activity);
                    builder.b = ImageProvider.GALLERY;
                    launcher.a(builder.a(), null);
                } else if (itemId == R.id.from_camera_with_editor) {
                    FragmentActivity activity = fragment.z0();
                    ri2 builder = new ri2(activity);
                    builder.b = ImageProvider.CAMERA;
                    // The editor variants also set f and g on the builder to true; in every other
                    // respect they match the plain camera and gallery options.
                    builder.f = true;
                    builder.g = true;
                    launcher.a(builder.a(), null);
                } else if (itemId == R.id.from_gallery_with_editor) {
                    FragmentActivity activity = fragment.z0();
                    ri2 builder = new ri2(activity);
                    builder.b = ImageProvider.GALLERY;
                    builder.f = true;
                    builder.g = true;
                    launcher.a(builder.a(), null);
                } else if (itemId == R.id.use_a_saved_image) {
                    // A saved image is chosen through a child dialog instead of the launcher, and
                    // that dialog's args carry null.
                    ChooseSavedImageDialogFragment dialog = new ChooseSavedImageDialogFragment();
                    dialog.F0(new ChooseSavedImageDialogArgs(null).toBundle());
                    FragmentManager manager = fragment.getChildFragmentManager();
                    manager.getClass();
                    try {
                        dialog.Z0(manager, "ChooseSavedImageDialogFragment");
                    } catch (IllegalStateException e) {
                        // the dialog is skipped if it can't be shown now
                    }
                }
                // A menu id that matches none of the five options reaches this point without any
                // action.
                return unit;
            case 7:
                Account account = (Account) obj;
                int i6 = AddOrEditCommentFragment.CLASS_INIT;
                // Null accounts are ignored. Any non-null account makes the activity rebuild its
                // options menu.
                if (account != null) {
                    fragment.z0().invalidateOptionsMenu();
                }
                return unit;
            default:
                List list = (List) obj;
                int i7 = AddOrEditCommentFragment.CLASS_INIT;
                // The incoming list itself is not read. The banner is built from the view model's
                // current retryTargets, and only while the binding is available.
                if (fragment.isBindingAvailable()) {
                    TransitionManager.beginDelayedTransition(((AddOrEditCommentBinding) fragment.getBinding()).rootView);
                    Context context = fragment.B0();
                    List list2 = (List) fragment.getViewModel().retryTargets.d();
                    // One element, chosen by fa0.y1, becomes the target. A null list gives no
                    // target and therefore no banner.
                    RetryTarget retryTarget = list2 != null ? (RetryTarget) fa0.y1(list2) : null;
                    boolean z = false;
                    MaterialCardView materialCardView = null;
                    Objects.checkIndex(0, 2);
                    if (retryTarget != null) {
                        int i8 = R.id.close;
                        // The banner is inflated with attachToRoot false, so it is added by hand
                        // only after the container has been cleared.
                        View viewInflate = LayoutInflater.from(fragment.B0()).inflate(R.layout.error_message_old_reply_target, ((AddOrEditCommentBinding) fragment.getBinding()).errorContainer, false);
                        int i9 = R.id.message;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.close);
                        // Both the close view and the message view are required. A missing one is
                        // reported with its resource name through ValueConverter.throwNullPointer,
                        // and null is returned.
                        if (imageView == null) {
                            ValueConverter.throwNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i8)));
                            return null;
                        }
                        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.message);
                        if (textView == null) {
                            ValueConverter.throwNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i9)));
                            return null;
                        }
                        materialCardView = (MaterialCardView) viewInflate;
                        z = true;
                        // The message embeds the target's time, formatted by
                        // PathNodeUtils.formatTime with mode 1.
                        textView.setText(fragment.E(R.string.error_retry_target_too_old_format, PathNodeUtils.formatTime(context, retryTarget.time, 1)));
                        // The close button gets a ClickListener of kind 5 bound to this fragment
                        // and this target.
                        imageView.setOnClickListener(new ClickListener(5, fragment, retryTarget));
                    }
                    ((AddOrEditCommentBinding) fragment.getBinding()).errorContainer.removeAllViews();
                    // The container is cleared on every run, so without a target the old banner
                    // disappears. With a target, the new card is added and the bottom padding is
                    // set to padding_quarter.
                    if (z) {
                        ((AddOrEditCommentBinding) fragment.getBinding()).errorContainer.addView(materialCardView);
                        View container = ((AddOrEditCommentBinding) fragment.getBinding()).errorContainer;
                        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.padding_quarter);
                        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), dimensionPixelOffset);
                    }
                }
                return unit;
        }
    }
}
