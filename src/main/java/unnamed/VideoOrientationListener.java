/*
 * Maps device orientation degrees to a requested orientation for the video viewer's activity.
 * Within 15 degrees of 0 or 360 requests portrait (1), 255 to 285 requests landscape (0), and 75
 * to 105 requests reverse landscape (8). Other angles change nothing, including -1, which
 * OrientationEventListener reports when the orientation is unknown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import com.quarerix.summit.preview.VideoViewerFragment;

public final class VideoOrientationListener extends OrientationEventListener {
    public final VideoViewerFragment fragment;

    public VideoOrientationListener(VideoViewerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    public final void onOrientationChanged(int orientation) {
        Activity activity;
        androidx.fragment.app.Fragment host = this.fragment;
        if ((345 <= orientation && orientation < 361) || (orientation >= 0 && orientation < 16)) {
            activity = host.getActivity();
            // A fragment with no activity, such as one not attached, skips the request; each
            // branch repeats this check.
            if (activity == null) {
                return;
            }
            activity.setRequestedOrientation(1);
            return;
        }
        if (255 <= orientation && orientation < 286) {
            activity = host.getActivity();
            if (activity == null) {
                return;
            }
            activity.setRequestedOrientation(0);
            return;
        }
        if (75 <= orientation && orientation < 106) {
            activity = host.getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(8);
            }
        }
    }
}
