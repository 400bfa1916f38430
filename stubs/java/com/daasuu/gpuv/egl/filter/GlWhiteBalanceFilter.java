// Stand-in for GPUVideo's GlWhiteBalanceFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl.filter;

import android.opengl.GLES20;

/**
 * Warms the picture above 5000 K and cools it below; the tint moves green against magenta.
 * 5000 K and tint 0 leave it.
 */
public class GlWhiteBalanceFilter extends GlFilter {
    private float temperature = 5000f;
    private float tint = 0f;

    public GlWhiteBalanceFilter() {
        super(DEFAULT_VERTEX_SHADER, "precision mediump float;\nvarying highp vec2 vTextureCoord;\n"
                + "uniform lowp sampler2D sTexture;\nuniform highp float warmth;\nuniform highp float tint;\n"
                + "void main() {\nhighp vec4 c = texture2D(sTexture, vTextureCoord);\n"
                + "c.rgb = c.rgb * vec3(1.0 + warmth, 1.0 + tint, 1.0 - warmth);\n"
                + "gl_FragColor = vec4(clamp(c.rgb, 0.0, 1.0), c.a);\n}\n");
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    @Override
    protected void onDraw() {
        float warmth = temperature < 5000f ? 0.0004f * (temperature - 5000f) : 0.00006f * (temperature - 5000f);
        GLES20.glUniform1f(getHandle("warmth"), warmth);
        GLES20.glUniform1f(getHandle("tint"), tint / 1000f);
    }
}
