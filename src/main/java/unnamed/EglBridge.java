/*
 * Declares the EGL and GL setup steps a caller drives through one object: creating window and
 * pbuffer surfaces, contexts and framebuffers, then terminating the display. Every creation step
 * reports failure as a GlException from media3's GlUtil.
 */
package unnamed;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import androidx.media3.common.util.GlUtil.GlException;

public interface EglBridge {
  EGLSurface createWindowSurface(
      EGLDisplay eglDisplay,
      Object surface,
      int bufferSurfaceAttributesLength,
      boolean secure)
      throws GlException;

  SyncState createFrameBuffer(int width, int height, int internalFormat) throws GlException;

  EGLContext createContext(EGLDisplay eglDisplay, int sharedContext, int[] contextAttributes)
      throws GlException;

  EGLSurface createPbufferSurface(EGLContext context, EGLDisplay eglDisplay)
      throws GlException;

  void terminateDisplay(EGLDisplay eglDisplay);
}
