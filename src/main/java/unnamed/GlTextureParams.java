/*
 * Mutable per-texture state for OpenGL ES 2.0, with target and internal format fixed at
 * construction and magFilter starting at GL_LINEAR.
 */
package unnamed;

import android.opengl.GLES20;

public final class GlTextureParams {
    public final int[] bounds;
    public boolean dirty;
    public final int internalFormat;
    public int magFilter;
    public final int target;
    public int textureId;
    public final float[] transform;

    public GlTextureParams(String name, int target, int internalFormat) {
        this.target = target;
        this.internalFormat = internalFormat;
        // Sixteen floats fit one 4x4 matrix; bounds holds four ints.
        this.transform = new float[16];
        this.bounds = new int[4];
        this.magFilter = GLES20.GL_LINEAR;
    }
}
