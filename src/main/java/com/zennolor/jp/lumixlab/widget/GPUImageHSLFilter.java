/*
 * Recolors an image on the GPU one hue band at a time. Each fragment's color is converted to hue,
 * saturation and lightness, and the band its hue falls in is picked. That band's three offsets
 * then shift the hue, scale the saturation and raise the brightness. The eight offset arrays live
 * in Java fields and are pushed into matching vec3 uniforms. onInit must run first to look up the
 * uniform locations, and onInitialized then re-sends whatever arrays were stored so far.
 */
package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Each vec3 offset is read as x for hue shift, y for saturation and z for brightness. The eight
 * bands are disjoint and all test the hue of the unchanged input, so a pixel gets at most one
 * band's change. Red wraps around zero and also requires saturation above zero, which keeps greys
 * (hue 0, saturation 0) out of every band.
 */
public class GPUImageHSLFilter extends GPUImageFilter {
    /**
     * Hue comes out in [0,1], so band limits are degrees over 360: pure green (0,1,0) gives cMax =
     * g and h = (2 + 0) / 6 ≈ 0.333, i.e. 120/360, inside the (75, 145] green band. Each band
     * scales its hue offset by 0.1, and HueShift rotates the color about the equal-component grey
     * axis by Shift times 6.2832. The mix factor 1 + y keeps the rotated color at y = 0, gives the
     * original's luminance grey at y = -1, and exaggerates color above 0. Both ends add 0.03 * z,
     * so z = 1 lifts every channel by 0.03.
     */
    public static final String HSL_FRAGMENT_SHADER = ""
            + " varying highp vec2 textureCoordinate;\n"
            + " uniform sampler2D inputImageTexture;\n"
            + " uniform highp vec3 redcolorOffset;\n"
            + " uniform highp vec3 orangecolorOffset;\n"
            + " uniform highp vec3 yellowcolorOffset;\n"
            + " uniform highp vec3 greencolorOffset;\n"
            + " uniform highp vec3 cyancolorOffset;\n"
            + " uniform highp vec3 bluecolorOffset;\n"
            + " uniform highp vec3 purplecolorOffset;\n"
            + " uniform highp vec3 pinkcolorOffset;\n"
            + " precision highp float;\n"
            + " const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + " \n"
            + " vec3 rgb2hsl(in vec3 c) {\n"
            + "   float h = 0.0;\n"
            + "   float s = 0.0;\n"
            + "   float l = 0.0;\n"
            + "   float r = c.r;\n"
            + "   float g = c.g;\n"
            + "   float b = c.b;\n"
            + "   float cMin = min(r, min(g, b));\n"
            + "   float cMax = max(r, max(g, b));\n"
            + "   l = (cMax + cMin) / 2.0;\n"
            + "   if (cMax > cMin) {\n"
            + "       float cDelta = cMax - cMin;\n"
            + "       s = l < .0 ? cDelta / (cMax + cMin) : cDelta / (2.0 - (cMax + cMin));\n"
            + "       if (r == cMax) {\n"
            + "           h = (g - b) / cDelta;\n"
            + "       } else if (g == cMax) {\n"
            + "           h = 2.0 + (b - r) / cDelta;\n"
            + "       } else {\n"
            + "           h = 4.0 + (r - g) / cDelta;\n"
            + "       }\n"
            + " \n"
            + "       if (h < 0.0) {\n"
            + "           h += 6.0;\n"
            + "       }\n"
            + "       h = h / 6.0;\n"
            + "   }\n"
            + "   return vec3(h, s, l);\n"
            + " }\n"
            + " \n"
            + " vec3 HueShift (in vec3 Color, in float Shift)\n"
            + " {\n"
            + "   vec3 P = vec3(0.55735) * dot(vec3(0.55735), Color);\n"
            + "   vec3 U = Color - P;\n"
            + "   vec3 V = cross(vec3(0.55735), U);\n"
            + "   Color = U * cos(Shift * 6.2832) + V * sin(Shift * 6.2832) + P;\n"
            + "   return vec3(Color);\n"
            + " }\n"
            + " \n"
            + " void main() {\n"
            + "   highp vec3 color = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "   highp vec3 hsl = rgb2hsl(color);\n"
            + "   lowp float luminance = dot(color, luminanceWeighting);\n"
            + "   lowp vec3 greyScaleColor = vec3(luminance);\n"
            + "   if ((hsl.x > 325.0 / 360.0 || hsl.x <= 10.0 / 360.0) && hsl.y > 0.0)\n"
            + "   {\n"
            + "       color = HueShift (color, 0.1 * redcolorOffset.x);\n"
            + "       color = mix(greyScaleColor + 0.03 * redcolorOffset.z, color + 0.03 * redcolorOffset.z, 1.0 + redcolorOffset.y);\n"
            + "   }\n"
            + "   if (hsl.x > 10.0 / 360.0 && hsl.x <= 40.0 / 360.0)\n"
            + "   {\n"
            + "       color = HueShift(color, 0.1 * orangecolorOffset.x);\n"
            + "       color = mix(greyScaleColor + 0.03 * orangecolorOffset.z, color + 0.03 * orangecolorOffset.z, 1.0 + orangecolorOffset.y);\n"
            + "   }\n"
            + "   if (hsl.x > 40.0 / 360.0 && hsl.x <= 75.0 / 360.0)\n"
            + "   {\n"
            + "       color = HueShift(color, 0.1 * yellowcolorOffset.x);\n"
            + "       color = mix(greyScaleColor + 0.03 * yellowcolorOffset.z, color + 0.03 * yellowcolorOffset.z, 1.0 + yellowcolorOffset.y);\n"
            + "   }\n"
            + "   if (hsl.x > 75.0 / 360.0 && hsl.x <= 145.0 / 360.0)\n"
            + "   {\n"
            + "       color = HueShift(color, 0.1 * greencolorOffset.x);\n"
            + "       color = mix(greyScaleColor + 0.03 * greencolorOffset.z, color + 0.03 * greencolorOffset.z, 1.0 + greencolorOffset.y);\n"
            + "   }\n"
            + "   if (hsl.x > 145.0 / 360.0 && hsl.x <= 200.0 / 360.0)\n"
            + "   {\n"
            + "       color = HueShift(color, 0.1 * cyancolorOffset.x);\n"
            + "       color = mix(greyScaleColor + 0.03 * cyancolorOffset.z, color + 0.03 * cyancolorOffset.z, 1.0 + cyancolorOffset.y);\n"
            + "   }\n"
            + "   if (hsl.x > 200.0 / 360.0 && hsl.x <= 250.0 / 360.0)\n"
            + "   {\n"
            + "       color = HueShift(color, 0.1 * bluecolorOffset.x);\n"
            + "       color = mix(greyScaleColor + 0.03 * bluecolorOffset.z, color + 0.03 * bluecolorOffset.z, 1.0 + bluecolorOffset.y);\n"
            + "   }\n"
            + "   if (hsl.x > 250.0 / 360.0 && hsl.x <= 280.0 / 360.0)\n"
            + "   {\n"
            + "       color = HueShift(color, 0.1 * purplecolorOffset.x);\n"
            + "       color = mix(greyScaleColor + 0.03 * purplecolorOffset.z, color + 0.03 * purplecolorOffset.z, 1.0 + purplecolorOffset.y);\n"
            + "   }\n"
            + "   if (hsl.x > 280.0 / 360.0 && hsl.x <= 325.0 / 360.0)\n"
            + "   {\n"
            + "       color = HueShift(color, 0.1 * pinkcolorOffset.x);\n"
            + "       color = mix(greyScaleColor + 0.03 * pinkcolorOffset.z, color + 0.03 * pinkcolorOffset.z, 1.0 + pinkcolorOffset.y);\n"
            + "   }\n"
            + "   gl_FragColor = vec4(color, 1.0);\n"
            + " }";

    /**
     * Uniform locations for each band's vec3, filled in onInit; until then they hold Java's
     * default of zero.
     */
    private int redcolorOffsetUniformLocation;
    private int orangecolorOffsetUniformLocation;
    private int yellowcolorOffsetUniformLocation;
    private int greencolorOffsetUniformLocation;
    private int cyancolorOffsetUniformLocation;
    private int bluecolorOffsetUniformLocation;
    private int purplecolorOffsetUniformLocation;
    private int pinkcolorOffsetUniformLocation;
    /**
     * Last array handed to each band's setter, kept by reference. The all-zero start gives a zero
     * hue rotation, a mix factor of 1 and no brightness term, so output equals input.
     */
    private float[] redcolorOffset = {0.0f, 0.0f, 0.0f};
    private float[] orangecolorOffset = {0.0f, 0.0f, 0.0f};
    private float[] yellowcolorOffset = {0.0f, 0.0f, 0.0f};
    private float[] greencolorOffset = {0.0f, 0.0f, 0.0f};
    private float[] cyancolorOffset = {0.0f, 0.0f, 0.0f};
    private float[] bluecolorOffset = {0.0f, 0.0f, 0.0f};
    private float[] purplecolorOffset = {0.0f, 0.0f, 0.0f};
    private float[] pinkcolorOffset = {0.0f, 0.0f, 0.0f};


    /**
     * Pairs the HSL fragment shader with a vertex shader that forwards position and texture
     * coordinate unchanged.
     */
    public GPUImageHSLFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                HSL_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        // Must come first, because the lookups below read getProgram(), which the superclass
        // set-up provides.
        super.onInit();
        // Each name must match a uniform declared in HSL_FRAGMENT_SHADER; a name the shader lacks
        // or drops yields -1 from glGetUniformLocation.
        redcolorOffsetUniformLocation = GLES20.glGetUniformLocation(getProgram(), "redcolorOffset");
        orangecolorOffsetUniformLocation = GLES20.glGetUniformLocation(getProgram(), "orangecolorOffset");
        yellowcolorOffsetUniformLocation = GLES20.glGetUniformLocation(getProgram(), "yellowcolorOffset");
        greencolorOffsetUniformLocation = GLES20.glGetUniformLocation(getProgram(), "greencolorOffset");
        cyancolorOffsetUniformLocation = GLES20.glGetUniformLocation(getProgram(), "cyancolorOffset");
        bluecolorOffsetUniformLocation = GLES20.glGetUniformLocation(getProgram(), "bluecolorOffset");
        purplecolorOffsetUniformLocation = GLES20.glGetUniformLocation(getProgram(), "purplecolorOffset");
        pinkcolorOffsetUniformLocation = GLES20.glGetUniformLocation(getProgram(), "pinkcolorOffset");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored arrays now that the locations are known, so offsets set before
        // initialization reach the shader. Without earlier setter calls these are the zero
        // defaults.
        setredColorOffset(redcolorOffset);
        setorangeColorOffset(orangecolorOffset);
        setyellowColorOffset(yellowcolorOffset);
        setgreenColorOffset(greencolorOffset);
        setcyanColorOffset(cyancolorOffset);
        setblueColorOffset(bluecolorOffset);
        setpurpleColorOffset(purplecolorOffset);
        setpinkColorOffset(pinkcolorOffset);

    }

    /**
     * Blue band, hues in (200, 250] degrees. The array is stored, then sent; f must hold at least
     * three values to fill the vec3, and keeping it lets onInitialized resend it.
     */
    public void setblueColorOffset(float f[]) {
        bluecolorOffset = f;
        setFloatVec3(bluecolorOffsetUniformLocation, f);
    }

    /**
     * Cyan band, hues in (145, 200] degrees.
     */
    public void setcyanColorOffset(float f[]) {
        cyancolorOffset = f;
        setFloatVec3(cyancolorOffsetUniformLocation, f);
    }

    /**
     * Green band, hues in (75, 145] degrees.
     */
    public void setgreenColorOffset(float f[]) {
        greencolorOffset = f;
        setFloatVec3(greencolorOffsetUniformLocation, f);
    }

    /**
     * Orange band, hues in (10, 40] degrees.
     */
    public void setorangeColorOffset(float f[]) {
        orangecolorOffset = f;
        setFloatVec3(orangecolorOffsetUniformLocation, f);
    }

    /**
     * Pink band, hues in (280, 325] degrees.
     */
    public void setpinkColorOffset(float f[]) {
        pinkcolorOffset = f;
        setFloatVec3(pinkcolorOffsetUniformLocation, f);
    }

    /**
     * Purple band, hues in (250, 280] degrees.
     */
    public void setpurpleColorOffset(float f[]) {
        purplecolorOffset = f;
        setFloatVec3(purplecolorOffsetUniformLocation, f);
    }

    /**
     * Red band, hues above 325 or up to 10 degrees, and only for pixels with saturation above
     * zero.
     */
    public void setredColorOffset(float f[]) {
        redcolorOffset = f;
        setFloatVec3(redcolorOffsetUniformLocation, f);
    }

    /**
     * Yellow band, hues in (40, 75] degrees.
     */
    public void setyellowColorOffset(float f[]) {
        yellowcolorOffset = f;
        setFloatVec3(yellowcolorOffsetUniformLocation, f);
    }
}
