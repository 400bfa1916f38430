/*
 * Applies a color lookup table to an image on the GPU. The fragment shader maps each pixel's RGB
 * through a 33×33×33 lattice, stored as a 2D texture in the second input, and blends the result
 * with the original by an intensity uniform. The Java side only manages that uniform: it keeps the
 * value, finds the uniform's location once the program is built, and pushes the value again when
 * initialization finishes, so a strength given to the constructor reaches the shader.
 */
package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * The first input is the image. The second, read as inputImageTexture2, must be 1089 texels wide
 * and 33 tall: 33 blocks of 33 columns side by side, where green picks the block, red the column
 * within it and blue the row. The shader's constants assume exactly that size.
 */
public class GPUImageLUTFilter extends GPUImageTwoInputFilter {

    /**
     * Each channel is scaled by 32 to a lattice coordinate, then floored and ceiled, with the
     * ceiling capped at 32. Each corner becomes the texel centre x = (g*33 + r + 0.5)/1089, y = (b
     * + 0.5)/33, capped at the last centre. For example, RGB (0.5, 0.25, 1.0) gives lattice (16,
     * 8, 32), x = 280.5/1089 and y = 32.5/33. The branch follows the smallest fraction: red, then
     * green, otherwise blue, including ties. Each branch fetches three more corners, interpolates
     * the two larger-fraction channels bilinearly, and adds the smallest channel's step toward
     * c_111. Alpha is taken from the input pixel.
     */
    public static final String LUT_FRAGMENT_SHADER = " varying highp vec2 textureCoordinate; \n"
            + " uniform sampler2D inputImageTexture;\n"
            + " uniform sampler2D inputImageTexture2; // lookup texture\n"
            + " \n"
            + " uniform highp float intensity;\n"
            + " \n"
            + " void main()\n"
            + " {\n"
            + "     highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "     highp vec3 colorReal = textureColor.xyz * 32.0;\n"
            + "     highp vec3 v3_flo = vec3(floor(colorReal));\n"
            + "     highp vec3 v3_fra = vec3(colorReal.x - v3_flo.x, colorReal.y - v3_flo.y, colorReal.z - v3_flo.z);\n"
            + "     highp vec3 v3_cei = vec3(min(v3_flo.x + 1.0, 32.0), min(v3_flo.y + 1.0, 32.0),  min(v3_flo.z + 1.0, 32.0));\n"
            + "     highp vec2 p_000;\n"
            + "     highp vec2 p_111;\n"
            + "     p_000.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n"
            + "     p_000.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n"
            + "     highp vec4 c_000 = texture2D(inputImageTexture2, p_000);   \n"
            + "     p_111.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n"
            + "     p_111.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n"
            + "     highp vec4 c_111 = texture2D(inputImageTexture2, p_111);    \n"
            + "     highp vec4 c_out = vec4(0.0);\n"
            + "     highp vec2 c;"
                    + "     if(v3_fra.g > v3_fra.r && v3_fra.b > v3_fra.r)\n"
                    + "     {\n"
                    + "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_001 = texture2D(inputImageTexture2, c);    \n"
                    + "         c.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_010 = texture2D(inputImageTexture2, c);    \n"
                    + "         c.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_011 = texture2D(inputImageTexture2, c);    \n"
                    + "         c_out = c_000 + (c_111 - c_011) * v3_fra.r + (c_010 - c_000) * v3_fra.g\n"
                    + "             + (c_001 - c_000) * v3_fra.b + (c_011 - c_001 - c_010 + c_000) * v3_fra.g * v3_fra.b;\n"
                    + "     }\n"
                    + "     else if(v3_fra.r > v3_fra.g && v3_fra.b > v3_fra.g)\n"
                    + "     {\n"
                    + "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_001 = texture2D(inputImageTexture2, c);\n"
                    + "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_100 = texture2D(inputImageTexture2, c);    \n"
                    + "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_101 = texture2D(inputImageTexture2, c);    \n"
                    + "         c_out = c_000 + (c_100 - c_000) * v3_fra.r + (c_111 - c_101) * v3_fra.g\n"
                    + "             + (c_001 - c_000) * v3_fra.b + (c_101 - c_001 - c_100 + c_000) * v3_fra.r * v3_fra.b;\n"
                    + "     }\n"
                    + "     else\n"
                    + "     {\n"
                    + "         c.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_010 = texture2D(inputImageTexture2, c);    \n"
                    + "         c.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_110 = texture2D(inputImageTexture2, c);    \n"
                    + "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n"
                    + "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n"
                    + "         highp vec4 c_100 = texture2D(inputImageTexture2, c);    \n"
                    + "         c_out = c_000 + (c_100 - c_000) * v3_fra.r + (c_010 - c_000) * v3_fra.g\n"
                    + "             + (c_111 - c_110) * v3_fra.b + (c_110 - c_100 - c_010 + c_000) * v3_fra.r * v3_fra.g;\n"
                    + "         \n"
                    + "     }\n"
                    + "     gl_FragColor = mix(textureColor, vec4(c_out.rgb, textureColor.w), intensity);\n"
                    + " }";

    /**
     * Uniform handle for intensity, valid only after onInit has looked it up in the built program.
     */
    private int intensityLocation;
    /**
     * Last requested blend strength, kept so it can be sent again after initialization. Per the
     * shader's mix, 0 leaves the input unchanged and 1 gives the full lookup color.
     */
    private float intensity;

    /**
     * Instantiates a new GPUImageLUTFilter with the default strength of 1.0
     */
    public GPUImageLUTFilter() {
        this(1f);
    }

    /**
     * Instantiates a new GPUImageLUTFilter with the specified strength mixture
     *
     * @param intensity the strength of this LUT, between 0.0 and 1.0
     */
    public GPUImageLUTFilter(float intensity) {
        super(LUT_FRAGMENT_SHADER);
        this.intensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit, because the program handle from getProgram exists only
        // once the base class has built the shader.
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the stored value again now that the uniform location is known, so a strength
        // passed to the constructor takes effect.
        setIntensity(intensity);
    }

    /**
     * Changes the strength mixture for this LUT
     *
     * @param intensity the strength of this LUT, between 0.0 and 1.0
     */
    public void setIntensity(final float intensity) {
        this.intensity = intensity;
        // The field is updated before the value is passed to the uniform through the base filter's
        // setFloat, so a later onInitialized call sends this same value again.
        setFloat(intensityLocation, intensity);
    }

}
