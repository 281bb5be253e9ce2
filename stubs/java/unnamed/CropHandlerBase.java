/*
 * Stand-in for com.github.drjacky:imagepicker (published only on JitPack, not to be had here): the
 * base of the picker's crop step, which keeps a copy of the image that must go when the pick ends
 * without a result.
 */
package unnamed;

import com.github.drjacky.imagepicker.ImagePickerActivity;

public abstract class CropHandlerBase extends BaseProvider {

    public CropHandlerBase(ImagePickerActivity activity) {
        super(activity);
    }

    public abstract void deletePendingFile();
}
