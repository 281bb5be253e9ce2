/*
 * Holds the inputs for loading an image into a CropImageView: the source URI, a weakly held view,
 * and maximum dimensions derived from the screen. Its coroutine context is the main dispatcher
 * combined with its own job.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.canhub.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class ImageCropLoader implements CoroutineScopeOwner {
    public final Context context;
    public final Uri uri;
    /**
     * Held weakly so the loader does not keep the view alive.
     */
    public final WeakReference<CropImageView> viewRef;
    public final int maxWidth;
    public final int maxHeight;
    public CoroutineJob job;

    public ImageCropLoader(Context context, CropImageView cropImageView, Uri uri) {
        this.context = context;
        this.uri = uri;
        this.viewRef = new WeakReference<>(cropImageView);
        this.job = kotlinx.coroutines.a.a();
        DisplayMetrics displayMetrics = cropImageView.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        double densityAdjustment = 1.0;
        // Densities above 1 divide the pixel size; for example, 1080 px wide at density 2.625
        // gives 411. Densities of 1 or below keep the full pixel count.
        if (density > 1.0f) {
            densityAdjustment = 1.0 / density;
        }
        this.maxWidth = (int) (displayMetrics.widthPixels * densityAdjustment);
        this.maxHeight = (int) (displayMetrics.heightPixels * densityAdjustment);
    }

    @Override // unnamed.CoroutineScopeOwner
    public final CoroutineContextData getCoroutineContext() {
        BackgroundDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
        CoroutineJob currentJob = this.job;
        mainDispatcher.getClass();
        return ContextUtils.plus(mainDispatcher, currentJob);
    }
}
