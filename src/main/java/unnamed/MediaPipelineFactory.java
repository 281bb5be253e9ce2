package unnamed;

import android.os.Looper;

public interface MediaPipelineFactory {

    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * DEFAULT_ID.
     */
    Options DEFAULT_ID = new Options(17);

    void prepare();

    int supportsFormat(
            androidx.media3.common.b format);

    Store createPlayer(
            PipelineHandler handlerWrapper,
            androidx.media3.common.b format);

    FrameInfo createSampleStream(
            PipelineHandler handlerWrapper, androidx.media3.common.b format);

    void release();

    void setListener(Looper looper, PipelineListener eventListener);
}
