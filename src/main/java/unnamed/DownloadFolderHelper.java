package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Keeps the app's access to the download folder the user picked: a document tree Uri is only
 * usable after the picking activity is gone if its permission is taken as persistable.
 */
public final class DownloadFolderHelper {
    public final Context context;

    public DownloadFolderHelper(Context context) {
        this.context = context;
    }

    /** Takes lasting read and write access to the picked folder [treeUri]. */
    public final void keepAccess(Uri treeUri) {
        ContentResolver resolver = context.getContentResolver();
        resolver.takePersistableUriPermission(
                treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
}
