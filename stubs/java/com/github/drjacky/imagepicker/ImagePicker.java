/*
 * Stand-in for com.github.drjacky:imagepicker (published only on JitPack, not to be had here): the
 * builder the app's editors use to start the picker. It writes the options as the extras that the
 * picker's own classes in the tree read ("extra.image_provider", "extra.crop", "extra.crop_oval", "extra.crop_free_style")
 * and aims the intent at ImagePickerActivity.
 */
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.github.drjacky.imagepicker.constant.ImageProvider;

public final class ImagePicker {

    private ImagePicker() {
    }

    public static final class Builder {
        private final Activity activity;
        /** Where the image comes from; the gallery unless the caller picks the camera. */
        public ImageProvider imageProvider = ImageProvider.GALLERY;
        /** Sends the picked image through the cropper before it is returned. */
        public boolean crop;
        public boolean cropOval;
        public boolean cropFreeStyle;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Intent createIntent() {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra("extra.image_provider", imageProvider);
            intent.putExtra("extra.crop", crop);
            intent.putExtra("extra.crop_oval", cropOval);
            intent.putExtra("extra.crop_free_style", cropFreeStyle);
            return intent;
        }
    }
}
