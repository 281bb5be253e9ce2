/*
 * Turns an image picked by the user into a compressed file in app-specific external storage and
 * launches a crop request for that file. The constructor reads the picker options from the
 * activity's intent extras and keeps the crop flag and an optional output format.
 * saveSelectedImage decodes the source, compresses it at quality 50 into a file with a timestamped
 * name, then passes the new file's uri to the crop launcher; if decoding fails it shows an error
 * instead. The source uri is kept in pendingUri, so deletePendingFile can remove the file at that
 * path and clear the field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.github.drjacky.imagepicker.ImagePickerActivity;
import com.quarerix.summit.fdroid.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

import io.sentry.instrumentation.file.SentryFileOutputStream;

public final class ImagePickerCropHandler extends CropHandlerBase {
    public final ActivityResultLauncher callback;
    public final boolean cropEnabled;
    public final Bitmap.CompressFormat outputFormat;
    public Uri pendingUri;

    @Override
    public final void deletePendingFile() {
        String path;
        Uri uri = this.pendingUri;
        // Nothing is deleted when there is no pending uri or it has no path, but the field is
        // cleared in every case.
        if (!(uri == null || (path = uri.getPath()) == null)) {
            new File(path).delete();
        }
        this.pendingUri = null;
    }

    public final void saveSelectedImage(Uri uri, boolean useDcim, Bitmap.CompressFormat compressFormat) {
        try {
            // Picks the DCIM or Pictures subdirectory of getExternalFilesDir.
            String directoryType = useDcim ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_PICTURES;
            String fileExtension;
            if (compressFormat != null) {
                // The enum name is used as it stands, so WEBP gives ".WEBP", and the later valueOf
                // maps that back to the same format.
                fileExtension = ".".concat(compressFormat.name());
            } else {
                Context baseContext = getBaseContext();
                String extension = null;
                try {
                    // Takes the extension from the source's MIME type, so image/png gives png; a
                    // failed lookup or an empty result falls back to jpg.
                    extension = MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(baseContext.getContentResolver().getType(uri));
                } catch (Exception ignored) {
                }
                fileExtension = ".".concat(extension == null || extension.length() == 0 ? "jpg" : extension);
            }
            // Set before decoding, so pendingUri names the source even when decoding fails.
            this.pendingUri = uri;
            Bitmap bitmap;
            // API 28 and later decode with ImageDecoder; a DecodeException leaves bitmap null,
            // which leads to the error message rather than a thrown exception.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(getContentResolver(), uri));
                } catch (ImageDecoder.DecodeException e) {
                    bitmap = null;
                }
            } else {
                // Older versions decode the stream with BitmapFactory, and a null stream also
                // gives a null bitmap.
                InputStream inputStream = getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (Throwable th) {
                        // Closes the stream, keeping any failure on close as a suppressed
                        // exception, before the decode failure is rethrown.
                        kotlin.io.CloseableKt.closeFinally(inputStream, th);
                        throw th;
                    }
                    inputStream.close();
                } else {
                    bitmap = null;
                }
            }
            if (bitmap != null) {
                File externalFilesDir = getExternalFilesDir(directoryType);
                // The name is the current time in milliseconds, then _selectedImg, then the
                // extension, for example 123_selectedImg.png.
                File file = new File(externalFilesDir, System.currentTimeMillis() + "_selectedImg" + fileExtension);
                file.createNewFile();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Recovers the format from the extension: ".png" becomes PNG and selects
                // CompressFormat.PNG, while ".jpg" becomes JPG, which is no enum constant, so
                // valueOf throws and JPEG is kept.
                String upperCase = kotlin.text.StringsKt.replace(fileExtension, ".", "", false).toUpperCase(Locale.ROOT);
                Bitmap.CompressFormat compressFormat2 = Bitmap.CompressFormat.JPEG;
                try {
                    Bitmap.CompressFormat valueOf = Enum.valueOf(Bitmap.CompressFormat.class, upperCase);
                    if (valueOf != null) {
                        compressFormat2 = valueOf;
                    }
                } catch (IllegalArgumentException ignored) {
                }
                // Quality 50 applies to lossy formats; PNG ignores the quality value.
                bitmap.compress(compressFormat2, 50, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // The file stream is wrapped by Sentry's instrumentation factory, and the finally
                // block closes it even when the write fails.
                FileOutputStream fileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);
                try {
                    fileOutputStream.write(byteArray);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                Uri fromFile = Uri.fromFile(file);
                CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
                CropImageOptions options = new CropImageOptions();
                options.guidelines = guidelines;
                // The crop screen receives the newly written file rather than the source, with
                // guidelines turned on.
                CropImageContractOptions cropRequest = new CropImageContractOptions(fromFile, options);
                this.callback.launch(cropRequest, null);
            } else {
                showError(R.string.error_failed_to_crop_image);
            }
        } catch (Throwable throwable) {
            // Lets any failure, checked or unchecked, escape undeclared; sneakyThrow throws by
            // itself and never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public ImagePickerCropHandler(ImagePickerActivity imagePickerActivity, ActivityResultLauncher cropCallbackListener) {
        super(imagePickerActivity);
        this.callback = cropCallbackListener;
        Bundle extras = imagePickerActivity.getIntent().getExtras();
        // Missing extras are replaced by an empty Bundle, so each lookup gets its default: crop is
        // false and there is no output format.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.getInt("extra.max_width", 0);
        extras.getInt("extra.max_height", 0);
        this.cropEnabled = extras.getBoolean("extra.crop", false);
        extras.getBoolean("extra.crop_oval", false);
        extras.getBoolean("extra.crop_free_style", false);
        extras.getFloat("extra.crop_x");
        extras.getFloat("extra.crop_y");
        Object obj = extras.get("extra.output_format");
        // Only a CompressFormat value is kept; any other value or a missing one leaves
        // outputFormat null.
        this.outputFormat = obj instanceof Bitmap.CompressFormat ? (Bitmap.CompressFormat) obj : null;
    }
}
