/*
 * A GLSurfaceView that draws video through its own VideoRenderer. It keeps the EGL context across
 * pauses, asks for OpenGL ES 2 and draws only on request. setOutputBuffer hands a buffer to the
 * renderer and triggers a render.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class VideoGLSurfaceView extends GLSurfaceView implements VideoOutputRenderer {
   public static final int VERSION_CODE = 0;
   public final VideoRenderer renderer = new VideoRenderer(this);

   public VideoGLSurfaceView(Context context) {
      super(context, null);
      this.setPreserveEGLContextOnPause(true);
      this.setEGLContextClientVersion(2);
      this.setRenderer(this.renderer);
      // Mode 0 turns off continuous rendering, so frames are drawn only when setOutputBuffer
      // requests it.
      this.setRenderMode(0);
   }

   @Deprecated
   public VideoOutputRenderer getVideoDecoderOutputBufferRenderer() {
      return (VideoOutputRenderer)this;
   }

   public void setOutputBuffer(BaseZeroArgAction outputBuffer) {
      VideoRenderer renderer = this.renderer;
      // getAndSet swaps in the new buffer atomically; a render is requested only when no earlier
      // buffer was still waiting.
      if (renderer.pendingBuffer.getAndSet(outputBuffer) != null) {
         Errors.classCast();
      } else {
         renderer.surfaceView.requestRender();
      }

   }
}
