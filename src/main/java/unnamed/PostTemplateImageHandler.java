/*
 * Handles two callbacks from the post template editor, chosen by kind. Kind 0 reacts to an
 * image-source menu choice, either by launching the image picker through the fragment's launcher
 * or by showing the saved-image chooser. Any other kind reacts to an alert dialog result by
 * deleting a template and closing the fragment. Both branches return Unit whatever happens.
 */
package unnamed;

import kotlin.Unit;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.github.drjacky.imagepicker.ImagePicker;
import com.github.drjacky.imagepicker.constant.ImageProvider;
import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditPostTemplateFragment;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.saveForLater.ChooseSavedImageDialogFragment;

public final class PostTemplateImageHandler implements Transform {
    /**
     * 0 expects a MenuItemData argument and any other value an AlertDialogFragment.Result; a
     * mismatch fails the cast in apply2.
     */
    public final int kind;

    public final AddOrEditPostTemplateFragment fragment;

    public PostTemplateImageHandler(AddOrEditPostTemplateFragment addOrEditPostTemplateFragment, int n) {
        this.kind = n;
        this.fragment = addOrEditPostTemplateFragment;
    }

    @Override
    public final Object apply2(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Read once up front and shared by all four picker options.
                ActivityResultLauncher<Intent> launcher = this.fragment.imagePickerLauncher;
                MenuItemData menuItem = (MenuItemData) object;
                int id = menuItem.id;
                // Menu ids not listed here do nothing. requireActivity throws
                // IllegalStateException if the fragment is not attached to an activity.
                if (id == R.id.from_camera) {
                    FragmentActivity activity = this.fragment.requireActivity();
                    ImagePicker.Builder builder = new ImagePicker.Builder(activity);
                    builder.imageProvider = ImageProvider.CAMERA;
                    launcher.launch(builder.createIntent(), null);
                } else if (id == R.id.from_gallery) {
                    FragmentActivity activity = this.fragment.requireActivity();
                    ImagePicker.Builder builder = new ImagePicker.Builder(activity);
                    builder.imageProvider = ImageProvider.GALLERY;
                    launcher.launch(builder.createIntent(), null);
                } else if (id == R.id.from_camera_with_editor) {
                    FragmentActivity activity = this.fragment.requireActivity();
                    ImagePicker.Builder builder = new ImagePicker.Builder(activity);
                    builder.imageProvider = ImageProvider.CAMERA;
                    // The editor variants differ from the plain ones only in turning on cropping
                    // with free-style crop.
                    builder.crop = true;
                    builder.cropFreeStyle = true;
                    launcher.launch(builder.createIntent(), null);
                } else if (id == R.id.from_gallery_with_editor) {
                    FragmentActivity activity = this.fragment.requireActivity();
                    ImagePicker.Builder builder = new ImagePicker.Builder(activity);
                    builder.imageProvider = ImageProvider.GALLERY;
                    builder.crop = true;
                    builder.cropFreeStyle = true;
                    launcher.launch(builder.createIntent(), null);
                } else if (id == R.id.use_a_saved_image) {
                    ChooseSavedImageDialogFragment dialog = new ChooseSavedImageDialogFragment();
                    dialog.setArguments(new ChooseSavedImageDialogArgs(null).toBundle());
                    androidx.fragment.app.FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
                    try {
                        // The tag is the name under which the child fragment manager registers the
                        // dialog.
                        dialog.show(fragmentManager, "ChooseSavedImageDialogFragment");
                    } catch (IllegalStateException e) {
                        // The dialog is not shown if the state was already saved.
                    }
                }
                return unit;
            }
            default: {
                AlertDialogFragment.Result result = (AlertDialogFragment.Result) object;
                // Only a positive answer with extras deletes. getLong returns 0 when "template_id"
                // is missing, so the extras must carry the id.
                if (result.isPositive()) {
                    BaseBundle extras = result.getExtras();
                    if (extras != null) {
                        long templateId = extras.getLong("template_id");
                        this.fragment.getViewModel().getTemplate().deleteTemplate(templateId);
                        // The fragment closes only after the delete request is issued; a negative
                        // answer leaves it open.
                        this.fragment.dismiss();
                    }
                }
                return unit;
            }
        }
    }
}
