// Stand-in for GPUVideo's GlPreviewFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl;

import android.opengl.GLES20;

import com.daasuu.gpuv.egl.filter.GlFilter;

/**
 * Draws a camera or video texture (of the given target, e.g. GL_TEXTURE_EXTERNAL_OES) with a
 * model-view-projection matrix and the texture's own transform.
 */
public class GlPreviewFilter extends GlFilter {
    public GlPreviewFilter(int texTarget) {
        super("uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nuniform float uCRatio;\n"
                + "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\n"
                + "void main() {\nvec4 p = aPosition;\np.x = p.x * uCRatio;\ngl_Position = uMVPMatrix * p;\n"
                + "vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n",
                "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n"
                        + "varying highp vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\n"
                        + "void main() {\ngl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
        this.textureTarget = texTarget;
    }

    private float[] mvpMatrix;
    private float[] stMatrix;
    private float aspectRatio;

    public void draw(int texName, float[] mvpMatrix, float[] stMatrix, float aspectRatio) {
        this.mvpMatrix = mvpMatrix;
        this.stMatrix = stMatrix;
        this.aspectRatio = aspectRatio;
        draw(texName, null);
    }

    @Override
    protected void onDraw() {
        GLES20.glUniformMatrix4fv(getHandle("uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(getHandle("uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glUniform1f(getHandle("uCRatio"), aspectRatio);
    }
}
