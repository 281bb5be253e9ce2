/*
 * Supplies either the arguments Bundle of a VideoViewerFragment, for index 0, or the fragment
 * itself, for any other index.
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.preview.VideoViewerFragment;

public final class VideoViewerArgumentsProvider implements ValueSupplier {
    public final VideoViewerFragment fragment;
    public final int index;

    public VideoViewerArgumentsProvider(VideoViewerFragment videoViewerFragment, int i) {
        this.index = i;
        this.fragment = videoViewerFragment;
    }

    @Override
    public final Object get() {
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (this.index) {
            case 0:
                Bundle bundle = fragment.getArguments();
                // A missing Bundle is passed to Logger2.throwIllegalState with the fragment and
                // the text parts of its message.
                if (bundle == null) {
                    Logger2.throwIllegalState(fragment, " has null arguments", "Fragment ");
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
