/*
 * Contract for a media component: it rates support for a Format, builds player and sample stream
 * objects for a handler and format, reports to a listener on a Looper, and has prepare and release
 * calls.
 */
package unnamed;

import android.os.Looper;

public interface MediaPipelineFactory {

    Options DEFAULT_ID = new Options(17);

    void prepare();

    int supportsFormat(
            androidx.media3.common.Format format);

    Store createPlayer(
            PipelineHandler handlerWrapper,
            androidx.media3.common.Format format);

    FrameInfo createSampleStream(
            PipelineHandler handlerWrapper, androidx.media3.common.Format format);

    void release();

    void setListener(Looper looper, PipelineListener eventListener);
}
