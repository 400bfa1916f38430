// Stand-in for GPUVideo's GlExposureFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl.filter;

import android.opengl.GLES20;

/** Scales the colour by 2 to the power of the exposure (0 leaves it). */
public class GlExposureFilter extends GlFilter {
    private float exposure = 0f;

    public GlExposureFilter() {
        super(DEFAULT_VERTEX_SHADER, "precision mediump float;\nvarying highp vec2 vTextureCoord;\n"
                + "uniform lowp sampler2D sTexture;\nuniform highp float exposure;\n"
                + "void main() {\nhighp vec4 c = texture2D(sTexture, vTextureCoord);\n"
                + "c.rgb = c.rgb * pow(2.0, exposure);\ngl_FragColor = c;\n}\n");
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected void onDraw() {
        GLES20.glUniform1f(getHandle("exposure"), exposure);
    }
}
