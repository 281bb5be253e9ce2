/*
 * Adapts a NestedScrollView to the platform ScrollFeedbackProvider. One provider is created for
 * the view, and each scroll-limit or scroll-progress event is forwarded to it unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollFeedback implements ScrollFeedbackListener {
    public final ScrollFeedbackProvider provider;

    public NestedScrollFeedback(NestedScrollView scrollView) {
        // Created once here and reused for every later event.
        this.provider = ScrollFeedbackProvider.createProvider(scrollView);
    }

    @Override
    public void onScrollLimit(int deltaInPixels, int inputDeviceId, int source, boolean isStart) {
        this.provider.onScrollLimit(deltaInPixels, inputDeviceId, source, isStart);
    }

    @Override
    public void onScrollProgress(int deltaInPixels, int inputDeviceId, int source, int axisVelocity) {
        this.provider.onScrollProgress(deltaInPixels, inputDeviceId, source, axisVelocity);
    }
}
