package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;
import com.github.drjacky.imagepicker.ImagePickerActivity;
import com.quarerix.summit.fdroid.R;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ImagePickerResultHandler implements ActivityResultCallback {

    /**
     * Chooses the branch in onActivityResult: 0 and 1 expect an ActivityResult and any other value
     * a CropImageView.CropResult, so a mismatched argument fails the cast with a
     * ClassCastException.
     */
    public final int handlerType;
    public final ImagePickerActivity activity;

    public ImagePickerResultHandler(ImagePickerActivity activity, int handlerType) {
        this.handlerType = handlerType;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object p0) {
        try {
            switch (handlerType) {
                case 0: {
                    ActivityResult result = (ActivityResult) p0;
                    ImagePickerContract imagePickerContract = activity.W;
                    // When W holds no picker contract, the result is dropped.
                    if (imagePickerContract == null) {
                        return;
                    }
                    // This shadows the field: from here on, calls go to the contract's own
                    // activity, not to the handler's.
                    ImagePickerActivity activity = imagePickerContract.activity;
                    // -1 is Activity.RESULT_OK; any other code, a cancel included, ends in K.
                    if (result.getResultCode() == -1) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            ClipData clipData = intent.getClipData();
                            // A multi-select result carries ClipData; every item's URI goes into a
                            // new pendingUris list, which replaces the previous one.
                            if (clipData != null) {
                                imagePickerContract.pendingUris = new ArrayList<>();
                                int count = clipData.getItemCount();
                                for (int i1 = 0; i1 < count; i1++) {
                                    ClipData.Item item = clipData.getItemAt(i1);
                                    Uri uri = item.getUri();
                                    imagePickerContract.pendingUris.add(uri);
                                }

                                int size = imagePickerContract.pendingUris.size();

                                ArrayList<Uri> arrayList = imagePickerContract.pendingUris;

                                // Exactly one item takes the single-image call I(uri, false). Any
                                // other count goes to J with the whole list: three items give size
                                // 3 and reach J, and so does an empty ClipData.
                                if (size == 1) {
                                    Uri firstUri = (Uri) kotlin.collections.CollectionsKt.first(arrayList);
                                    try {
                                        activity.I(firstUri, false);
                                    } catch (Exception exception) {
                                        // Only an IOException becomes the pick-failed message; any
                                        // other exception goes on to the outer catch.
                                        if (!(exception instanceof IOException)) {
                                            throw exception;
                                        }
                                        imagePickerContract.showError(R.string.error_failed_pick_gallery_image);
                                    }
                                } else {
                                    try {
                                        activity.J(arrayList);
                                    } catch (Exception exception) {
                                        if (!(exception instanceof IOException)) {
                                            throw exception;
                                        }
                                        imagePickerContract.showError(R.string.error_failed_pick_gallery_image);
                                    }
                                }
                                return;
                            }
                        }

                        // Without ClipData, the URI, if there is one, is the intent's data; a
                        // missing intent or missing data shows the pick-failed message.
                        Uri data = null;
                        if (intent != null) {
                            data = intent.getData();
                        }

                        if (data != null) {
                            try {
                                activity.I(data, false);
                            } catch (Exception exception) {
                                if (!(exception instanceof IOException)) {
                                    throw exception;
                                }
                                // An IOException here shows the crop-failed message, not the
                                // pick-failed one used above.
                                imagePickerContract.showError(R.string.error_failed_to_crop_image);
                            }
                        } else {
                            imagePickerContract.showError(R.string.error_failed_pick_gallery_image);
                        }
                    } else {
                        activity.K();
                    }

                    return;
                }
                case 1: {
                    ActivityResult result = (ActivityResult) p0;
                    CaptureProvider captureProvider = activity.X;
                    if (captureProvider == null) {
                        return;
                    }
                    ImagePickerActivity activity = captureProvider.activity;
                    if (result.getResultCode() == -1) {
                        try {
                            Uri capturedUri = captureProvider.uri;
                            activity.I(capturedUri, true);
                        } catch (Exception exception) {
                            if (!(exception instanceof IOException)) {
                                throw exception;
                            }
                            captureProvider.showError(R.string.error_failed_to_crop_image);
                        }
                    } else {
                        captureProvider.cleanUp();
                        activity.K();
                    }

                    return;
                }
            }

            CropImageView.CropResult result = (CropImageView.CropResult) p0;
            Uri uri = result.getUriContent();
            // A crop error ends in K, with nothing copied or returned.
            if (result.getError() != null) {
                activity.K();
            } else {
                if (uri != null) {
                    String path = uri.getPath();
                    if (path != null && kotlin.text.StringsKt.startsWith(path, "file://", false)) {
                        new File(uri.getPath());
                    } else {
                        String extensionFromMimeType;
                        // content URIs take the extension from the resolver's MIME type, so
                        // image/jpeg gives jpg. Other URIs derive it from the file path, and a
                        // null path gives no extension.
                        if (Equality.areEqual(uri.getScheme(), "content")) {
                            extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                        } else {
                            String filePath = uri.getPath();
                            if (filePath != null) {
                                File file = new File(filePath);
                                extensionFromMimeType = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                            } else {
                                extensionFromMimeType = null;
                            }
                        }

                        String extension;
                        // An unknown type or a missing path leaves the extension empty, so the
                        // name below becomes temp_file_.
                        if (extensionFromMimeType == null) {
                            extension = "";
                        } else {
                            extension = extensionFromMimeType;
                        }

                        (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
                        // The name is fixed, so every copy with the same extension reuses one
                        // cache file; png, for example, gives temp_file_.png under getCacheDir().
                        String newFileName = "temp_file_.".concat(extension);
                        String newFilePath = activity.getCacheDir() + File.separator + newFileName;
                        File newFile = new File(newFilePath);
                        // createNewFile leaves an existing file in place, and the FileOutputStream
                        // opened below truncates it anyway.
                        newFile.createNewFile();
                        InputStream inputStream = null;
                        FileOutputStream outputStream = null;

                        try {
                            try {
                                // The plain stream and its File are passed to
                                // SentryFileOutputStream.Factory.create, and the returned stream
                                // is the one written and closed.
                                outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(newFile), newFile);
                                inputStream = activity.getContentResolver().openInputStream(uri);
                                // openInputStream may return null; then nothing is copied and an
                                // empty file is flushed.
                                if (inputStream != null) {
                                    byte[] buf = new byte[8192];
                                    int len = 0;

                                    // Copies in 8192-byte chunks until read reports end of stream
                                    // with -1.
                                    while((len = inputStream.read(buf)) > 0) {
                                        outputStream.write(buf, 0, len);
                                    }
                                }

                                outputStream.flush();
                            } catch (Exception exception) {
                                // A failed copy is only printed, and the crop URI is still
                                // returned to the caller below.
                                exception.printStackTrace();
                            }
                        } finally {
                            // Both streams are closed here even after a failed copy; an
                            // IOException from close reaches the outer catch.
                            if (inputStream != null) {
                                inputStream.close();
                            }

                            if (outputStream != null) {
                                outputStream.close();
                            }

                        }

                        newFile.getPath();
                    }
                }

                // The result intent carries the crop URI itself as data and its path under
                // extra.file_path, and is set with RESULT_OK before finish. A null URI ends in K
                // instead.
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    intent.putExtra("extra.file_path", uri.getPath());
                    activity.setResult(-1, intent);
                    activity.finish();
                } else {
                    activity.K();
                }
            }
        } catch (Throwable throwable) {
            // Any throwable from the branches, including an IOException from createNewFile or
            // close, is passed on as it is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
