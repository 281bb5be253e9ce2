/*
 * Builds a FrameProcessor in one of two ways, fixed by which constructor was used. It either wraps
 * the given factory directly in a FrameProcessorPipeline, or reflectively constructs
 * EffectsPlayerFactory around a ReflectiveVideoFrameProcessorFactory and delegates to it.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DefaultPlayerFactory implements PlayerFactory {

  public final int mode;
  public final VideoFrameProcessorFactory factory;

  public DefaultPlayerFactory(VideoFrameProcessorFactory factory) {
    this.mode = 0;
    this.factory = factory;
  }

  public DefaultPlayerFactory() {
    this.mode = 1;
    this.factory = new ReflectiveVideoFrameProcessorFactory();
  }

  @Override
  public FrameProcessor create(Context context, ColorInfo inputColorInfo, Store store, VideoFrameProcessorListener listener, Executor executor, long startTimeUs, boolean enabled) {
    switch (this.mode) {
      case 0: {
        return new FrameProcessorPipeline(store, inputColorInfo, factory, listener, context, executor, enabled);
      }
      default: {
        PlayerFactory player;
        try {
          // Any reflection failure is rethrown as IllegalStateException; a new
          // EffectsPlayerFactory is built on every call.
          player = (PlayerFactory)EffectsPlayerFactory.class.getConstructor(VideoFrameProcessorFactory.class)
                  .newInstance((ReflectiveVideoFrameProcessorFactory)factory);
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
        return player.create(context, inputColorInfo, store, listener, executor, startTimeUs, enabled);
      }
    }
  }
}
