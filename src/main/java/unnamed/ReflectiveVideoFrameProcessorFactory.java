/*
 * Builds a video frame processor by reaching a factory class through reflection. The class from
 * builderClass is created with its no-argument constructor, and setEnableReplayableCache(false) is
 * called on the instance. build() must then return a VideoFrameProcessorFactory, which creates the
 * actual processor. Any exception on that path, including a failed lookup or a bad cast, is
 * rethrown as VideoFrameProcessingException.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class ReflectiveVideoFrameProcessorFactory implements VideoFrameProcessorFactory {
  public static final ValueSupplier builderClass = com.google.common.base.a.c(new ClassLookup(5));

  public final VideoFrameProcessor createProcessor(Context context, Store store, ColorInfo outputColorInfo, boolean releaseFramesAutomatically, Executor releaseFramesExecutor, FrameProcessorListener listener) throws VideoFrameProcessingException {
    try {
      Class clazz = (Class) builderClass.get();
      Constructor constructor = clazz.getConstructor(null);
      Object localInstance = constructor.newInstance(null);
      Method method = clazz.getMethod("setEnableReplayableCache", new Class[]{Boolean.TYPE});

      method.invoke(localInstance, new Object[]{Boolean.valueOf(false)});
      localInstance = clazz.getMethod("build", null).invoke(localInstance, null);
      localInstance.getClass();
      return ((VideoFrameProcessorFactory) localInstance).createProcessor(context, store, outputColorInfo, releaseFramesAutomatically, releaseFramesExecutor, listener);
    } catch (Exception e) {
      throw new VideoFrameProcessingException(e);
    }
  }
}
