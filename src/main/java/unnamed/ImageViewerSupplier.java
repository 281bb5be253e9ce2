/*
 * Supplies one of three values from an image viewer activity, picked by the index fixed at
 * construction: 0 gives the launching Intent's extras, 1 the activity's ViewModelStore, and any
 * other index its default ViewModelProvider factory. Case 0 logs and returns null when either the
 * Intent or its extras are missing, so callers of that case must handle null.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.quarerix.summit.preview.ImageViewerActivity;

public final class ImageViewerSupplier implements ValueSupplier {
    public final ImageViewerActivity activity;
    public final int index;

    public ImageViewerSupplier(ImageViewerActivity imageViewerActivity, int idx) {
        index = idx;
        activity = imageViewerActivity;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0: {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        return extras;
                    }
                    Logger2.logParts("Activity ", activity, " has null extras in ", intent);
                    return null;
                }
                Logger2.logWithPrefix(activity, " has a null Intent", "Activity ");
                return null;
            }
            case 1: {
                return activity.getViewModelStore();
            }
            // Reached by every index other than 0 and 1, negatives included.
            default: {
                return activity.getDefaultViewModelProviderFactory();
            }
        }
    }
}
