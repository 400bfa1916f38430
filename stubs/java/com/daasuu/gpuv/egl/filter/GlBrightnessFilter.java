// Stand-in for GPUVideo's GlBrightnessFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl.filter;

import android.opengl.GLES20;

/** Adds the brightness to each channel (0 leaves it). */
public class GlBrightnessFilter extends GlFilter {
    private float brightness = 0f;

    public GlBrightnessFilter() {
        super(DEFAULT_VERTEX_SHADER, "precision mediump float;\nvarying highp vec2 vTextureCoord;\n"
                + "uniform lowp sampler2D sTexture;\nuniform highp float brightness;\n"
                + "void main() {\nhighp vec4 c = texture2D(sTexture, vTextureCoord);\n"
                + "c.rgb = c.rgb + vec3(brightness);\ngl_FragColor = c;\n}\n");
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void onDraw() {
        GLES20.glUniform1f(getHandle("brightness"), brightness);
    }
}
