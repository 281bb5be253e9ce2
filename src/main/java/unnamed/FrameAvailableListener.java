/*
 * Raises the owner's shared frameAvailable flag to true each time the SurfaceTexture reports a new
 * frame; it never lowers the flag.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final FrameTextureSource owner;

    public FrameAvailableListener(FrameTextureSource owner) {
        this.owner = owner;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
