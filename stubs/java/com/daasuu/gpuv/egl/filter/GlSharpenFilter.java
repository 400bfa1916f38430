// Stand-in for GPUVideo's GlSharpenFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl.filter;

import android.opengl.GLES20;

/** Adds the difference to the four neighbour pixels, weighted by the sharpness (0 leaves it). */
public class GlSharpenFilter extends GlFilter {
    private float sharpness = 0f;

    public GlSharpenFilter() {
        super(DEFAULT_VERTEX_SHADER, "precision mediump float;\nvarying highp vec2 vTextureCoord;\n"
                + "uniform lowp sampler2D sTexture;\nuniform highp float sharpness;\nuniform highp vec2 texel;\n"
                + "void main() {\nhighp vec4 c = texture2D(sTexture, vTextureCoord);\n"
                + "highp vec3 n = texture2D(sTexture, vTextureCoord + vec2(texel.x, 0.0)).rgb"
                + " + texture2D(sTexture, vTextureCoord - vec2(texel.x, 0.0)).rgb"
                + " + texture2D(sTexture, vTextureCoord + vec2(0.0, texel.y)).rgb"
                + " + texture2D(sTexture, vTextureCoord - vec2(0.0, texel.y)).rgb;\n"
                + "gl_FragColor = vec4(c.rgb * (1.0 + 4.0 * sharpness) - n * sharpness, c.a);\n}\n");
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void onDraw() {
        GLES20.glUniform1f(getHandle("sharpness"), sharpness);
        GLES20.glUniform2f(getHandle("texel"), 1f / Math.max(frameWidth, 1), 1f / Math.max(frameHeight, 1));
    }
}
