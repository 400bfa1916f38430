// Stand-in for GPUVideo's GlWatermarkFilter (com.daasuu:gpuv is not served): the members this app calls.
package com.daasuu.gpuv.egl.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** Draws the picture, then the bitmap over it at its own size in one corner of the frame. */
public class GlWatermarkFilter extends GlFilter {

    public enum Position {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final Bitmap bitmap;
    private final Position position;
    private int bitmapTexture;

    public GlWatermarkFilter(Bitmap bitmap) {
        this(bitmap, Position.LEFT_TOP);
    }

    public GlWatermarkFilter(Bitmap bitmap, Position position) {
        super(DEFAULT_VERTEX_SHADER, "precision mediump float;\nvarying highp vec2 vTextureCoord;\n"
                + "uniform lowp sampler2D sTexture;\nuniform lowp sampler2D mark;\nuniform highp vec4 area;\n"
                + "void main() {\nhighp vec4 c = texture2D(sTexture, vTextureCoord);\n"
                + "highp vec2 p = (vTextureCoord - area.xy) / area.zw;\n"
                + "if (p.x >= 0.0 && p.x <= 1.0 && p.y >= 0.0 && p.y <= 1.0) {\n"
                + "highp vec4 m = texture2D(mark, vec2(p.x, 1.0 - p.y));\nc = vec4(mix(c.rgb, m.rgb, m.a), c.a);\n}\n"
                + "gl_FragColor = c;\n}\n");
        this.bitmap = bitmap;
        this.position = position;
    }

    @Override
    public void setup() {
        super.setup();
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        bitmapTexture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // The bitmap is uploaded once here, so later changes to it never show; GPUVideo's overlay
        // filter draws it onto a frame-sized canvas and uploads that on every draw.
        if (bitmap != null && !bitmap.isRecycled()) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
    }

    @Override
    protected void onDraw() {
        float w = bitmap == null ? 0f : (float) bitmap.getWidth() / Math.max(frameWidth, 1);
        float h = bitmap == null ? 0f : (float) bitmap.getHeight() / Math.max(frameHeight, 1);
        boolean left = position == Position.LEFT_TOP || position == Position.LEFT_BOTTOM;
        boolean top = position == Position.LEFT_TOP || position == Position.RIGHT_TOP;
        // Texture coordinates run upwards, so the top corner starts at 1 - h.
        GLES20.glUniform4f(getHandle("area"), left ? 0f : 1f - w, top ? 1f - h : 0f, Math.max(w, 1e-6f), Math.max(h, 1e-6f));
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTexture);
        GLES20.glUniform1i(getHandle("mark"), 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
