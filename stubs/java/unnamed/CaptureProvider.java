/*
 * Stand-in for com.github.drjacky:imagepicker (published only on JitPack, not to be had here): the
 * camera source. It makes a file for the picture, shares it with the camera app through the
 * picker's FileProvider and starts the capture; the result comes back to ImagePickerResultHandler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.github.drjacky.imagepicker.ImagePickerActivity;

import java.io.File;

public final class CaptureProvider extends BaseProvider {
    private final ActivityResultLauncher<Intent> launcher;
    private File file;
    public Uri uri;

    public CaptureProvider(ImagePickerActivity activity, ActivityResultLauncher<Intent> launcher) {
        super(activity);
        this.launcher = launcher;
    }

    public void startIntent() {
        File directory = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (directory == null) {
            directory = getCacheDir();
        }
        directory.mkdirs();
        file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        uri = FileProvider.getUriForFile(this, getPackageName() + ".imagepicker.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launcher.launch(intent);
    }

    /** The capture was cancelled: the empty picture file goes. */
    public void cleanUp() {
        if (file != null) {
            file.delete();
            file = null;
        }
    }
}
