/*
 * Stand-in for the video library's framebuffer object (GPUVideo is not served): an offscreen
 * RGBA texture of the given size, or the window itself when made for the screen.
 */
package gl;

import android.opengl.GLES20;

public class Framebuffer {
    public int width;
    public int height;
    public int framebufferId;
    public int textureId;
    public final boolean onScreen;

    public Framebuffer() {
        this(false);
    }

    public Framebuffer(boolean onScreen) {
        this.onScreen = onScreen;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (onScreen) {
            return;
        }
        release();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GlUtil.setupSampler(GLES20.GL_TEXTURE_2D);
        // This stub attaches no depth renderbuffer and checks no framebuffer status, unlike
        // GPUVideo's framebuffer object, which adds a 16-bit depth buffer and throws when
        // incomplete.
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
    }

    public void release() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        if (framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
            framebufferId = 0;
        }
    }
}
