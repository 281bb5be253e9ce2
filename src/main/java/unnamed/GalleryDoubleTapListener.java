/*
 * Turns gestures on a GalleryImageView into viewer actions. A double tap puts the view into a
 * scale-gesture state anchored at the touch point. A confirmed single tap either finishes the
 * hosting ImageViewerActivity or toggles its UI, depending on the view's control style. Both
 * single-tap paths cast the view's callback to ImageViewerGalleryCallback and its activity to
 * ImageViewerActivity, so they require that callback type.
 */
package unnamed;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.quarerix.summit.preview.ImageViewerActivity;
import com.quarerix.summit.view.GalleryImageView;

public final class GalleryDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final GalleryImageView view;

    public GalleryDoubleTapListener(GalleryImageView galleryImageView) {
        this.view = galleryImageView;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent e) {
        int i = GalleryImageView.DEFAULT_CONTROL_STYLE;
        GalleryImageView galleryImageView = this.view;
        // Both flags are raised together so the view handles the moves that follow as a scale
        // gesture, and lastScaleDistance is reset to -1.0f, a value no measured distance can take.
        galleryImageView.doubleTapDetected = true;
        galleryImageView.scaleGestureActive = true;
        galleryImageView.lastScaleDistance = -1.0f;
        PointF pointF = galleryImageView.scaleStartPoint;
        pointF.set(e.getX(), e.getY());
        // lastScalePoint starts equal to the tap point, so later movement is measured from where
        // the double tap landed; scaleMoved stays false until such movement is seen.
        galleryImageView.lastScalePoint.set(pointF.x, pointF.y);
        galleryImageView.scaleMoved = false;
        // Returning false tells GestureDetector this callback did not consume the event.
        return false;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // Every event of the double-tap sequence is reported as handled.
        return true;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        GalleryImageView galleryImageView = this.view;
        // Control style 2 closes the viewer on tap; otherwise the tap toggles the viewer UI
        if (galleryImageView.getControlStyle() == 2) {
            GalleryCallback callback = galleryImageView.getCallback();
            // With no callback attached, the tap does nothing in either branch.
            if (callback != null) {
                ((ImageViewerActivity) ((ImageViewerGalleryCallback) callback).activity).finishAfterTransition();
            }
        } else {
            GalleryCallback callback2 = galleryImageView.getCallback();
            if (callback2 != null) {
                ImageViewerActivity imageViewerActivity2 = (ImageViewerActivity) ((ImageViewerGalleryCallback) callback2).activity;
                // The activity's uiVisible flag decides the toggle, so two taps in a row return
                // the UI to its earlier state.
                if (imageViewerActivity2.uiVisible) {
                    imageViewerActivity2.hideUi();
                } else {
                    imageViewerActivity2.showUi();
                }
            }
        }
        return true;
    }
}
