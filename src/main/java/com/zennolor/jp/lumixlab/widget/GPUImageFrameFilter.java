/*
 * GPU filter that draws its second input texture stretched into an inner rectangle inset from the
 * edges of the first input, leaving the first input visible in the margins. onInit looks up the
 * four margin uniforms after the parent class sets up the program. setMargins queues new values to
 * be uploaded just before the next draw.
 */
package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class GPUImageFrameFilter extends GPUImageTwoInputFilter {
    /**
     * Margins are fractions of texture space on each side, and a pixel inside the bounds is
     * remapped to 0..1 of the second texture. For example, left and right margins of 0.1 make x
     * 0.5 sample (0.5 − 0.1) / 0.8 = 0.5, and make x 0.1 sample 0.
     */
    public static final String FRAME_FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
                    "varying highp vec2 textureCoordinate2;\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform sampler2D inputImageTexture2;\n" +
                    "uniform lowp float leftMargin;\n" +
                    "uniform lowp float rightMargin;\n" +
                    "uniform lowp float topMargin;\n" +
                    "uniform lowp float bottomMargin;\n" +
                    "void main() {\n" +
                    "   lowp vec4 background = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "   highp float leftBound = leftMargin;\n" +
                    "   highp float rightBound = 1.0 - rightMargin;\n" +
                    "   highp float topBound = topMargin;\n" +
                    "   highp float bottomBound = 1.0 - bottomMargin;\n" +
                    "   bool inArea = textureCoordinate.x >= leftBound &&\n" +
                    "                 textureCoordinate.x <= rightBound &&\n" +
                    "                 textureCoordinate.y >= topBound &&\n" +
                    "                 textureCoordinate.y <= bottomBound;\n" +
                    "   if (inArea) {\n" +
                    "       highp vec2 scaledCoord = vec2(\n" +
                    "           (textureCoordinate.x - leftBound) / (rightBound - leftBound),\n" +
                    "          (textureCoordinate.y - topBound) / (bottomBound - topBound)\n" +
                    "       );\n" +
                    "       gl_FragColor = texture2D(inputImageTexture2, scaledCoord);\n" +
                    "   } else {\n" +
                    "       gl_FragColor = background;\n" +
                    "   }\n" +
                    "}";

    /**
     * Uniform handles filled in onInit and read when the queued setMargins task runs.
     */
    private int leftMarginLocation;
    private int rightMarginLocation;
    private int topMarginLocation;
    private int bottomMarginLocation;

    public GPUImageFrameFilter() {
        super(FRAME_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();

        leftMarginLocation = GLES20.glGetUniformLocation(getProgram(), "leftMargin");
        rightMarginLocation = GLES20.glGetUniformLocation(getProgram(), "rightMargin");
        topMarginLocation = GLES20.glGetUniformLocation(getProgram(), "topMargin");
        bottomMarginLocation = GLES20.glGetUniformLocation(getProgram(), "bottomMargin");
    }

    /**
     * Rejects margin pairs that leave no inner width or height, which would make the shader divide
     * by a zero or negative span. Each value is then clamped to 0..1 and uploaded inside
     * runOnDraw, so the GL calls run on the rendering thread.
     */
    public void setMargins(float left, float right, float top, float bottom) {
        if (left + right >= 1.0f || top + bottom >= 1.0f) {
            throw new IllegalArgumentException("マージンは100％を超えてはいけません。");
        }

        runOnDraw(() -> {
            setFloat(leftMarginLocation, Math.max(0, Math.min(1, left)));
            setFloat(rightMarginLocation, Math.max(0, Math.min(1, right)));
            setFloat(topMarginLocation, Math.max(0, Math.min(1, top)));
            setFloat(bottomMarginLocation, Math.max(0, Math.min(1, bottom)));
        });
    }
}
