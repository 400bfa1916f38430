/*
 * Recolours each pixel through a 3D colour lookup table with 17 points per axis, stored in the
 * second input texture, and then blends the result with the source pixel. The fragment shader
 * scales each channel onto the 0..16 lattice, reads the surrounding lattice colours from the flat
 * lookup image and interpolates them by the fractional position. On the Java side the intensity is
 * kept in a field and its uniform location is looked up in onInit. onInitialized then pushes the
 * stored value, so a constructor argument reaches the shader, and later setIntensity calls update
 * both the field and the uniform.
 */
package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * The lookup image is addressed as 289 by 17 texels. The column is (green*17 + red + 0.5)/289 and
 * the row is (blue + 0.5)/17, each clamped to the last texel centre, so green picks one of 17
 * blocks, red picks the column inside it and blue picks the row. For the source colour (0.5, 0.25,
 * 1.0) the lattice point is (8, 4, 16), which gives column 76.5/289 and row 16.5/17. A channel of
 * 1.0 floors to 16, and its ceiling is clamped to 16 as well, so its fraction is 0.
 */
public class GPUImageLUTFilter17 extends GPUImageTwoInputFilter {

    /**
     * The fractional parts choose which three extra corners are sampled: the first branch when
     * red's fraction is strictly smallest, the second when green's is strictly smallest, and the
     * last otherwise, including ties and the all-zero case. Each branch combines c_000 and c_111
     * with its corners into a linear term per channel plus one product term. The final mix keeps
     * the source alpha, so intensity 0 returns the source pixel and 1 returns the looked-up
     * colour.
     */
    public static final String LUT3D17_FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
                    " varying highp vec2 textureCoordinate2; // TODO: This is not used\n" +
                    " \n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " uniform sampler2D inputImageTexture2; // lookup texture\n" +
                    " \n" +
                    " uniform lowp float intensity;\n" +
                    " \n" +
                    " void main()\n" +
                    " {\n" +
                    "     highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "     highp vec3 colorReal = textureColor.xyz * 16.0;\n" +
                    "     highp vec3 v3_flo = vec3(floor(colorReal));\n" +
                    "     highp vec3 v3_fra = vec3(colorReal.x - v3_flo.x, colorReal.y - v3_flo.y, colorReal.z - v3_flo.z);\n" +
                    "     highp vec3 v3_cei = vec3(min(v3_flo.x + 1.0, 16.0), min(v3_flo.y + 1.0, 16.0),  min(v3_flo.z + 1.0, 16.0));\n" +
                    "     highp vec2 p_000;\n" +
                    "     highp vec2 p_111;\n" +
                    "     p_000.x = min((v3_flo.g * 17.0)/289.0 + 0.5/289.0 + (v3_flo.r / 289.0),288.5/289.0);\n" +
                    "     p_000.y = min(0.5/17.0 + (v3_flo.b/17.0), 16.5/17.0);\n" +
                    "     highp vec4 c_000 = texture2D(inputImageTexture2, p_000);   \n" +
                    "     p_111.x = min((v3_cei.g * 17.0)/289.0 + 0.5/289.0 + (v3_cei.r / 289.0),288.5/289.0);\n" +
                    "     p_111.y = min(0.5/17.0 + (v3_cei.b/17.0), 16.5/17.0);\n" +
                    "     highp vec4 c_111 = texture2D(inputImageTexture2, p_111);    \n" +
                    "     highp vec4 c_out = vec4(0.0);\n" +
                    "     highp vec2 c;" +
                    "     if(v3_fra.g > v3_fra.r && v3_fra.b > v3_fra.r)\n" +
                    "     {\n" +
                    "         c.x = min((v3_flo.g * 17.0)/289.0 + 0.5/289.0 + (v3_flo.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_cei.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_001 = texture2D(inputImageTexture2, c);    \n" +
                    "         c.x = min((v3_cei.g * 17.0)/289.0 + 0.5/289.0 + (v3_flo.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_flo.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_010 = texture2D(inputImageTexture2, c);    \n" +
                    "         c.x = min((v3_cei.g * 17.0)/289.0 + 0.5/289.0 + (v3_flo.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_cei.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_011 = texture2D(inputImageTexture2, c);    \n" +
                    "         c_out = c_000 + (c_111 - c_011) * v3_fra.r + (c_010 - c_000) * v3_fra.g\n" +
                    "             + (c_001 - c_000) * v3_fra.b + (c_011 - c_001 - c_010 + c_000) * v3_fra.g * v3_fra.b;\n" +
                    "     }\n" +
                    "     else if(v3_fra.r > v3_fra.g && v3_fra.b > v3_fra.g)\n" +
                    "     {\n" +
                    "         c.x = min((v3_flo.g * 17.0)/289.0 + 0.5/289.0 + (v3_flo.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_cei.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_001 = texture2D(inputImageTexture2, c);\n" +
                    "         c.x = min((v3_flo.g * 17.0)/289.0 + 0.5/289.0 + (v3_cei.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_flo.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_100 = texture2D(inputImageTexture2, c);    \n" +
                    "         c.x = min((v3_flo.g * 17.0)/289.0 + 0.5/289.0 + (v3_cei.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_cei.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_101 = texture2D(inputImageTexture2, c);    \n" +
                    "         c_out = c_000 + (c_100 - c_000) * v3_fra.r + (c_111 - c_101) * v3_fra.g\n" +
                    "             + (c_001 - c_000) * v3_fra.b + (c_101 - c_001 - c_100 + c_000) * v3_fra.r * v3_fra.b;\n" +
                    "     }\n" +
                    "     else\n" +
                    "     {\n" +
                    "         c.x = min((v3_cei.g * 17.0)/289.0 + 0.5/289.0 + (v3_flo.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_flo.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_010 = texture2D(inputImageTexture2, c);    \n" +
                    "         c.x = min((v3_cei.g * 17.0)/289.0 + 0.5/289.0 + (v3_cei.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_flo.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_110 = texture2D(inputImageTexture2, c);    \n" +
                    "         c.x = min((v3_flo.g * 17.0)/289.0 + 0.5/289.0 + (v3_cei.r / 289.0),288.5/289.0);\n" +
                    "         c.y = min(0.5/17.0 + (v3_flo.b/17.0), 16.5/17.0);\n" +
                    "         highp vec4 c_100 = texture2D(inputImageTexture2, c);    \n" +
                    "         c_out = c_000 + (c_100 - c_000) * v3_fra.r + (c_010 - c_000) * v3_fra.g\n" +
                    "             + (c_111 - c_110) * v3_fra.b + (c_110 - c_100 - c_010 + c_000) * v3_fra.r * v3_fra.g;\n" +
                    "         \n" +
                    "     }\n" +
                    "     gl_FragColor = mix(textureColor, vec4(c_out.rgb, textureColor.w), intensity);\n" +
                    " }";

    /**
     * Read in onInit from the linked program; setIntensity writes through it.
     */
    private int intensityLocation;
    /**
     * Last requested blend factor, kept so onInitialized can apply it once the uniform location
     * exists.
     */
    private float intensity;

    /**
     * Defaults to intensity 1.0, which shows the looked-up colour in full.
     */
    public GPUImageLUTFilter17() {
        this(1.0f);
    }

    public GPUImageLUTFilter17(final float intensity) {
        // The inline vertex shader passes only the position and the first texture coordinate
        // through.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                LUT3D17_FRAGMENT_SHADER);
        this.intensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Must come after super.onInit, which builds the program that getProgram returns.
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Applies the value stored by the constructor or an earlier setter, now that
        // intensityLocation is known.
        setIntensity(intensity);
    }

    /**
     * Values outside 0..1 are passed on unchanged, and mix then extrapolates beyond the source or
     * lookup colour.
     */
    public void setIntensity(final float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }

}
