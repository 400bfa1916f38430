/*
 * Stand-in for the video library's framebuffer renderer (GPUVideo is not served): a plain
 * GLSurfaceView renderer that hands each frame to its subclass with one offscreen framebuffer
 * and copies nothing back; what the subclass draws into the framebuffer it is given is what shows.
 */
package gl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class FramebufferRenderer implements GLSurfaceView.Renderer {
    public final Framebuffer screen = new Framebuffer(true);

    public abstract void onSurfaceCreated();

    public abstract void onSurfaceChanged(int width, int height);

    public abstract void onDrawFrame(Framebuffer fbo);

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        screen.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        screen.bind();
        onDrawFrame(screen);
    }
}
