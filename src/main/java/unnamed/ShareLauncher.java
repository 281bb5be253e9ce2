package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quarerix.summit.fdroid.R;

/**
 * Shares text from the app through Android's share sheet: an ACTION_SEND of the text, with the title
 * as its subject, and a content uri to read when one is given.
 */
public final class ShareLauncher {
    private ShareLauncher() {
    }

    /** Offers [text] (titled [title], which may be null), and [contentUri] when not null, to the apps that take it. */
    public static void share(Activity activity, String text, String title, Uri contentUri) {
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, title);
        if (contentUri == null) {
            send.setType("text/plain");
        } else {
            String type = activity.getContentResolver().getType(contentUri);
            send.setType(type != null ? type : "*/*")
                    .putExtra(Intent.EXTRA_STREAM, contentUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }

    /** The same share, as a search result asks for it. */
    public static void launch(Activity activity, String text, String title, Uri contentUri) {
        share(activity, text, title, contentUri);
    }
}
