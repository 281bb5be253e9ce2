/*
 * Supplies a text value for the downloads settings screen, chosen by an integer variant fixed at
 * construction. Variant 0 builds a readable label for the download directory and any other variant
 * returns the stored download option. For variant 0, a missing context yields an empty string. A
 * missing stored directory yields the app-specific external Downloads folder. Otherwise the stored
 * string is parsed as a document-tree URI and the folder's display name is fetched through the
 * content resolver. The result is joined with a trailing slash, or the raw URI string is returned
 * when no name resolves.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.downloads.SettingsDownloadsFragment;

import java.io.File;
import java.util.ArrayList;

public final class DownloadPathSupplier implements ValueSupplier {
    /**
     * Only 0 is treated specially by get; every other value takes the default branch.
     */
    public final int variant;
    public final SettingsDownloadsFragment fragment;

    public DownloadPathSupplier(SettingsDownloadsFragment settingsDownloadsFragment, int i) {
        this.variant = i;
        this.fragment = settingsDownloadsFragment;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        SettingsDownloadsFragment settingsDownloadsFragment = this.fragment;
        switch (i) {
            case 0:
                Context context2 = settingsDownloadsFragment.getContext();
                // Both the preferences lookup and the content-resolver query below need a context,
                // so without one the label is empty.
                if (context2 == null) {
                    return "";
                }
                AppPreferences preferences = settingsDownloadsFragment.getPreferences();
                String downloadPathUri = preferences.getDownloadDirectory();
                // A null stored directory means no folder was chosen, so the app's own external
                // Downloads directory is shown; getExternalFilesDir returns null when shared
                // storage is unavailable, which gives "".
                if (downloadPathUri == null) {
                    File downloadsPath = context2.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (downloadsPath != null) {
                        String absolutePath = downloadsPath.getAbsolutePath();
                        if (absolutePath != null) {
                            return absolutePath;
                        }
                    }
                    return "";
                }
                Uri uri = Uri.parse(downloadPathUri);
                // The stored tree URI is turned into the children URI of its root document so that
                // a document ID can be read back from it below.
                Uri uri2 = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                ArrayList arrayList = new ArrayList();
                String it = DocumentsContract.getTreeDocumentId(uri2);
                // When the URI is also a document URI, its document ID replaces the tree ID read
                // just above.
                if (DocumentsContract.isDocumentUri(context2, uri2)) {
                    it = DocumentsContract.getDocumentId(uri2);
                }
                if (it != null) {
                    Uri uri3 = DocumentsContract.buildDocumentUriUsingTree(uri2, it);
                    if (uri3 == null) {
                        throw new NullPointerException("Failed to build documentUri from a tree: " + uri2);
                    }
                    ImageRequestHolder imageRequestHolder = new ImageRequestHolder();
                    imageRequestHolder.request = context2;
                    imageRequestHolder.uri = uri3;
                    // Collect the document chain, then join the display names from the root down.
                    Object obj = imageRequestHolder;
                    // The loop body runs once, so the list holds exactly the single holder built
                    // above.
                    while (obj != null) {
                        arrayList.add(obj);
                        obj = null;
                    }
                    StringBuilder sb = new StringBuilder();
                    // Reversal puts the root first; with one entry the order is unchanged.
                    for (Object e : CollectionUtils.reversed(arrayList)) {
                        ImageRequestHolder imageRequestHolder2 = (ImageRequestHolder) e;
                        Context itemContext = imageRequestHolder2.request;
                        Uri uri4 = imageRequestHolder2.uri;
                        ContentResolver resolver = itemContext.getContentResolver();
                        String str = null;
                        Cursor c = null;
                        try {
                            // Only the display-name column is requested; a null cursor or a
                            // provider failure ends in the catch, is logged, and leaves str null
                            // so that entry adds nothing.
                            c = resolver.query(uri4, new String[]{"_display_name"}, null, null, null);
                            if (c.moveToFirst() && !c.isNull(0)) {
                                str = c.getString(0);
                            }
                        } catch (Exception e2) {
                            Log.w("DocumentFile", "Failed query: " + e2);
                        } finally {
                            // Closing is best-effort: runtime exceptions from close propagate,
                            // while checked ones are dropped.
                            if (c != null) {
                                try {
                                    c.close();
                                } catch (RuntimeException rethrown) {
                                    throw rethrown;
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        if (str != null) {
                            // Each resolved name gets a trailing slash, so a folder named
                            // "Download" yields "Download/".
                            sb.append(str + "/");
                        }
                    }
                    String name = sb.toString();
                    // A blank result means no display name resolved, so the raw stored URI string
                    // is shown instead.
                    if (kotlin.text.StringsKt.isBlank(name)) {
                        return downloadPathUri;
                    }
                    return name;
                }
                // Reached only when neither the tree nor the document ID could be read from the
                // URI.
                throw new IllegalArgumentException("Could not get document ID from Uri: " + uri2);
            default:
                AppPreferences settings = settingsDownloadsFragment.getPreferences();
                return settings.getDownloadOption();
        }
    }
}
