/*
 * Immutable record of one crop operation: source and result URIs, an optional error, the crop
 * geometry, rotation and sample size, all filled in once by the constructor.
 */
package unnamed;

import android.graphics.Rect;
import android.net.Uri;

public abstract class CropResult {
    public final Exception error;
    public final float[] cropPoints;
    public final Rect cropRect;
    public final Rect wholeImageRect;
    public final int rotation;
    public final int sampleSize;
    public final Uri sourceUri;
    public final Uri resultUri;

    public CropResult(
            Uri sourceUri,
            Uri resultUri,
            Exception error,
            float[] cropPoints,
            Rect cropRect,
            Rect wholeImageRect,
            int rotation,
            int sampleSize
    ) {
        // References are stored as given, so the cropPoints array and both Rects stay shared with
        // the caller.
        this.sourceUri = sourceUri;
        this.resultUri = resultUri;
        this.error = error;
        this.cropPoints = cropPoints;
        this.cropRect = cropRect;
        this.wholeImageRect = wholeImageRect;
        this.rotation = rotation;
        this.sampleSize = sampleSize;
    }
}
