/*
 * Test side of the GL renderer stand-in: a Robolectric shadow of GPUImage's PixelBuffer, the
 * off-screen GL surface, which needs EGL, and this host has none. It makes no EGL context and runs no
 * GL; its getBitmap returns the picture that the renderer was given, unchanged (a new bitmap, as the
 * real buffer's is). The renderer's shadow below only keeps that picture. Use with
 * @Config(shadows = {PixelBufferShadow.class, PixelBufferShadow.RendererShadow.class}).
 */
package stubs.gl;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(PixelBuffer.class)
public class PixelBufferShadow {
    private GLSurfaceView.Renderer renderer;

    @Implementation
    protected void __constructor__(int width, int height) {
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Implementation
    protected Bitmap getBitmap() {
        Bitmap picture = Shadow.<RendererShadow>extract(renderer).picture;
        return picture.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Implementation
    protected void destroy() {
    }

    @Implements(GPUImageRenderer.class)
    public static class RendererShadow {
        private Bitmap picture;

        @Implementation
        protected void setImageBitmap(Bitmap bitmap, boolean recycle) {
            picture = bitmap;
        }
    }
}
