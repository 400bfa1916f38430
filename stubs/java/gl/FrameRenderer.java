/*
 * Stand-in for the video library's surface texture holder (GPUVideo is not served): the
 * SurfaceTexture and Surface that the player draws into, telling listener of each new frame.
 */
package gl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class FrameRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;
    public SurfaceTexture.OnFrameAvailableListener listener;

    public FrameRenderer(int textureId) {
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        if (listener != null) {
            listener.onFrameAvailable(texture);
        }
    }
}
