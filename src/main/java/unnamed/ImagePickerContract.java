/*
 * Builds and launches the system image-picking intent for an ImagePickerActivity, using the
 * allowed MIME types and the multiple-selection flag read from the activity's extras at
 * construction. launchPicker prefers GET_CONTENT, falls back to PICK when nothing resolves it, and
 * then hands the intent to the result launcher. getGrantedPermissions keeps those of the
 * SDK-dependent REQUIRED_PERMISSIONS that the package declares.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.github.drjacky.imagepicker.ImagePickerActivity;

import java.util.ArrayList;

public final class ImagePickerContract extends BaseProvider {

    public final ActivityResultLauncher callback;
    public final boolean allowMultiple;
    public final String[] mimeTypes;

    public ImagePickerContract(ImagePickerActivity activity, ActivityResultLauncher image) {
        super(activity);
        this.callback = image;
        // Missing extras count as an empty bundle, so both settings fall back to their defaults:
        // no MIME filter and single selection.
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }

        String[] mimeTypes = extras.getStringArray("extra.mime_types");
        if (mimeTypes == null) {
            mimeTypes = new String[0];
        }

        this.mimeTypes = mimeTypes;
        this.allowMultiple = extras.getBoolean("extra.multiple", false);
    }

    public final void launchPicker() {
        Context context = this.context;
        context.getClass();
        String[] mimeTypes = this.mimeTypes;
        mimeTypes.getClass();
        Intent picker = new Intent("android.intent.action.GET_CONTENT");
        picker.setType("image/*");
        if (mimeTypes.length != 0)
            picker.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        picker.addCategory("android.intent.category.OPENABLE");
        picker.addFlags(64);
        picker.addFlags(1);
        picker.addFlags(2);
        // The fallback is a fresh PICK intent, so the category and flags set above are not carried
        // over to it.
        if (picker.resolveActivity(context.getPackageManager()) == null) {
            picker = new Intent("android.intent.action.PICK");
            picker.setType("image/*");
            if (mimeTypes.length != 0)
                picker.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        }
        // Set on whichever intent is finally launched.
        picker.putExtra("android.intent.extra.ALLOW_MULTIPLE", this.allowMultiple);
        this.callback.launch(picker);
    }

    public static String[] getGrantedPermissions(ContextWrapper wrapper) {
        try {
            ArrayList permissions = new ArrayList();
            String[] needPermissions = REQUIRED_PERMISSIONS;
            int count = needPermissions.length;

            for (int index = 0; index < count; ++index) {
                String element = needPermissions[index];
                String permission = element;
                wrapper.getClass();
                permission.getClass();
                String[] requestedPermissions = wrapper.getPackageManager().getPackageInfo(wrapper.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                // A required permission is kept only if the package lists it; a null or empty list
                // keeps none, so the result may be an empty array.
                if (requestedPermissions != null && requestedPermissions.length != 0) {
                    int requestedCount = requestedPermissions.length;

                    for (int requestedIndex = 0; requestedIndex < requestedCount; ++requestedIndex) {
                        String requested = requestedPermissions[requestedIndex];
                        if (Equality.areEqual(requested, permission)) {
                            permissions.add(permission);
                            // Stopping at the first match adds each required permission at most
                            // once.
                            break;
                        }
                    }
                }
            }

            return (String[]) permissions.toArray(new String[0]);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // SDK 28 and below need both read and write storage, 33 and up need READ_MEDIA_IMAGES, and
        // 29 to 32 need only read storage; e.g. SDK 30 yields just READ_EXTERNAL_STORAGE.
        int N = Build.VERSION.SDK_INT;
        REQUIRED_PERMISSIONS = (
                N <= 28 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"} : (
                        N >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"}));
    }

    public ArrayList pendingUris;
    public static final String[] REQUIRED_PERMISSIONS;
}
