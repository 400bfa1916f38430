// Stand-in for GPUVideo's GlSaturationFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl.filter;

import android.opengl.GLES20;

/** Mixes between the grey level and the colour by the saturation (1 leaves it). */
public class GlSaturationFilter extends GlFilter {
    private float saturation = 1f;

    public GlSaturationFilter() {
        super(DEFAULT_VERTEX_SHADER, "precision mediump float;\nvarying highp vec2 vTextureCoord;\n"
                + "uniform lowp sampler2D sTexture;\nuniform highp float saturation;\n"
                + "void main() {\nhighp vec4 c = texture2D(sTexture, vTextureCoord);\n"
                + "highp float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\nc.rgb = mix(vec3(l), c.rgb, saturation);\ngl_FragColor = c;\n}\n");
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void onDraw() {
        GLES20.glUniform1f(getHandle("saturation"), saturation);
    }
}
