/*
 * Builds a video frame processor from a context, a listener and an executor, reporting setup
 * failure as VideoFrameProcessingException.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.concurrent.Executor;

public interface VideoFrameProcessorFactory {
    ep6 createProcessor(Context context, Store store, qa0 colorInfo, boolean enabled, Executor executor, FrameProcessorListener listener) throws VideoFrameProcessingException;
}
