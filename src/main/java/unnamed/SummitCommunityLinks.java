/*
 * Holds the app's community reference and opens the app's store listing. It tries a store-app link
 * first and falls back to the web store page.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.quarerix.summit.lemmy.CommunityRef;

import java.util.Objects;

public abstract class SummitCommunityLinks {
    /**
     * Names the community "summit" on the instance "lemmy.world".
     */
    public static final CommunityRef.CommunityRefByName summitCommunityRef = new CommunityRef.CommunityRefByName("summit", "lemmy.world");

    public static final void openPlayStore(androidx.fragment.app.Fragment activity) {
        try {
            Intent intent = new Intent(("android.intent.action.VIEW"), Objects.requireNonNull(Uri.parse(("market://details?id=com.example.summit"))));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(("android.intent.action.VIEW"), Objects.requireNonNull(Uri.parse(("https://play.google.com/store/apps/details?id=com.example.summit"))));
            activity.startActivity(intent);
        }
    }
}
