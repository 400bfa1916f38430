// Stand-in for GPUVideo's GlContrastFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl.filter;

import android.opengl.GLES20;

/** Spreads the channels around mid grey by the contrast (1 leaves it). */
public class GlContrastFilter extends GlFilter {
    private float contrast = 1f;

    public GlContrastFilter() {
        super(DEFAULT_VERTEX_SHADER, "precision mediump float;\nvarying highp vec2 vTextureCoord;\n"
                + "uniform lowp sampler2D sTexture;\nuniform highp float contrast;\n"
                + "void main() {\nhighp vec4 c = texture2D(sTexture, vTextureCoord);\n"
                + "c.rgb = (c.rgb - vec3(0.5)) * contrast + vec3(0.5);\ngl_FragColor = c;\n}\n");
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void onDraw() {
        GLES20.glUniform1f(getHandle("contrast"), contrast);
    }
}
