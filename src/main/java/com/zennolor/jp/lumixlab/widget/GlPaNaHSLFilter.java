/*
 * Adjusts the hue, saturation and brightness of each pixel on the GPU, depending on which of eight
 * hue bands the pixel's source colour falls in. The Java side holds one three-float offset per
 * band, which callers replace through the setters, and onDraw uploads all eight as vec3 uniforms.
 * The shader works out each pixel's HSL hue and applies only the offset of the band that hue falls
 * in. With every offset at its zero default, the hue rotation is zero turns and the mix factor is
 * 1, so RGB passes through unchanged; alpha is always written as 1.0.
 */
package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;
import com.daasuu.gpuv.egl.filter.GlFilter;

/**
 * A filter that shifts hue, saturation and brightness separately for eight hue ranges
 * (red, orange, yellow, green, cyan, blue, purple, pink).
 */
@SuppressWarnings("unused")
public class GlPaNaHSLFilter extends GlFilter {

    /**
     * Passes the vertex position through unchanged and hands the xy of the texture coordinate to
     * the fragment shader as vTextureCoord.
     */
    private static final String VERTEX_SHADER = "" +
            "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n";

    /**
     * Only the hue and saturation from rgb2hsl are used. They are taken once from the source pixel, so the eight
     * bands test the same value, at most one block runs per pixel, and a hue shift never moves a
     * pixel into a second band. Red wraps around zero: above 325 or at most 10 degrees, with
     * saturation above zero so grey, white and black pixels are left out.
     */
    private static final String PANA_HSL_FRAGMENT_SHADER = "" +
                    " varying highp vec2 vTextureCoord;\n" +
                    " uniform sampler2D sTexture;\n" +
                    " uniform highp vec3 redcolorOffset;\n" +
                    " uniform highp vec3 orangecolorOffset;\n" +
                    " uniform highp vec3 yellowcolorOffset;\n" +
                    " uniform highp vec3 greencolorOffset;\n" +
                    " uniform highp vec3 cyancolorOffset;\n" +
                    " uniform highp vec3 bluecolorOffset;\n" +
                    " uniform highp vec3 purplecolorOffset;\n" +
                    " uniform highp vec3 pinkcolorOffset;\n" +
                    " precision highp float;\n" +
                    " const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                    " \n" +
                    " vec3 rgb2hsl(in vec3 c) {\n" +
                    "   float h = 0.0;\n" +
                    "   float s = 0.0;\n" +
                    "   float l = 0.0;\n" +
                    "   float r = c.r;\n" +
                    "   float g = c.g;\n" +
                    "   float b = c.b;\n" +
                    "   float cMin = min(r, min(g, b));\n" +
                    "   float cMax = max(r, max(g, b));\n" +
                    "   l = (cMax + cMin) / 2.0;\n" +
                    "   if (cMax > cMin) {\n" +
                    "       float cDelta = cMax - cMin;\n" +
                    "       s = l < .0 ? cDelta / (cMax + cMin) : cDelta / (2.0 - (cMax + cMin));\n" +
                    "       if (r == cMax) {\n" +
                    "           h = (g - b) / cDelta;\n" +
                    "       } else if (g == cMax) {\n" +
                    "           h = 2.0 + (b - r) / cDelta;\n" +
                    "       } else {\n" +
                    "           h = 4.0 + (r - g) / cDelta;\n" +
                    "       }\n" +
                    " \n" +
                    "       if (h < 0.0) {\n" +
                    "           h += 6.0;\n" +
                    "       }\n" +
                    "       h = h / 6.0;\n" +
                    "   }\n" +
                    "   return vec3(h, s, l);\n" +
                    " }\n" +
                    " \n" +
                    " vec3 HueShift (in vec3 Color, in float Shift)\n" +
                    " {\n" +
                    "   vec3 P = vec3(0.55735) * dot(vec3(0.55735), Color);\n" +
                    "   vec3 U = Color - P;\n" +
                    "   vec3 V = cross(vec3(0.55735), U);\n" +
                    "   Color = U * cos(Shift * 6.2832) + V * sin(Shift * 6.2832) + P;\n" +
                    "   return vec3(Color);\n" +
                    " }\n" +
                    " \n" +
                    " void main() {\n" +
                    "   highp vec3 color = texture2D(sTexture, vTextureCoord).rgb;\n" +
                    "   highp vec3 hsl = rgb2hsl(color);\n" +
                    "   lowp float luminance = dot(color, luminanceWeighting);\n" +
                    "   lowp vec3 greyScaleColor = vec3(luminance);\n" +
                    "   if ((hsl.x > 325.0 / 360.0 || hsl.x <= 10.0 / 360.0) && hsl.y > 0.0)\n" +
                    "   {\n" +
                    "       color = HueShift (color, 0.1 * redcolorOffset.x);\n" +
                    "       color = mix(greyScaleColor + 0.03 * redcolorOffset.z, color + 0.03 * redcolorOffset.z, 1.0 + redcolorOffset.y);\n" +
                    "   }\n" +
                    "   if (hsl.x > 10.0 / 360.0 && hsl.x <= 40.0 / 360.0)\n" +
                    "   {\n" +
                    "       color = HueShift(color, 0.1 * orangecolorOffset.x);\n" +
                    "       color = mix(greyScaleColor + 0.03 * orangecolorOffset.z, color + 0.03 * orangecolorOffset.z, 1.0 + orangecolorOffset.y);\n" +
                    "   }\n" +
                    "   if (hsl.x > 40.0 / 360.0 && hsl.x <= 75.0 / 360.0)\n" +
                    "   {\n" +
                    "       color = HueShift(color, 0.1 * yellowcolorOffset.x);\n" +
                    "       color = mix(greyScaleColor + 0.03 * yellowcolorOffset.z, color + 0.03 * yellowcolorOffset.z, 1.0 + yellowcolorOffset.y);\n" +
                    "   }\n" +
                    "   if (hsl.x > 75.0 / 360.0 && hsl.x <= 145.0 / 360.0)\n" +
                    "   {\n" +
                    "       color = HueShift(color, 0.1 * greencolorOffset.x);\n" +
                    "       color = mix(greyScaleColor + 0.03 * greencolorOffset.z, color + 0.03 * greencolorOffset.z, 1.0 + greencolorOffset.y);\n" +
                    "   }\n" +
                    "   if (hsl.x > 145.0 / 360.0 && hsl.x <= 200.0 / 360.0)\n" +
                    "   {\n" +
                    "       color = HueShift(color, 0.1 * cyancolorOffset.x);\n" +
                    "       color = mix(greyScaleColor + 0.03 * cyancolorOffset.z, color + 0.03 * cyancolorOffset.z, 1.0 + cyancolorOffset.y);\n" +
                    "   }\n" +
                    "   if (hsl.x > 200.0 / 360.0 && hsl.x <= 250.0 / 360.0)\n" +
                    "   {\n" +
                    "       color = HueShift(color, 0.1 * bluecolorOffset.x);\n" +
                    "       color = mix(greyScaleColor + 0.03 * bluecolorOffset.z, color + 0.03 * bluecolorOffset.z, 1.0 + bluecolorOffset.y);\n" +
                    "   }\n" +
                    "   if (hsl.x > 250.0 / 360.0 && hsl.x <= 280.0 / 360.0)\n" +
                    "   {\n" +
                    "       color = HueShift(color, 0.1 * purplecolorOffset.x);\n" +
                    "       color = mix(greyScaleColor + 0.03 * purplecolorOffset.z, color + 0.03 * purplecolorOffset.z, 1.0 + purplecolorOffset.y);\n" +
                    "   }\n" +
                    "   if (hsl.x > 280.0 / 360.0 && hsl.x <= 325.0 / 360.0)\n" +
                    "   {\n" +
                    "       color = HueShift(color, 0.1 * pinkcolorOffset.x);\n" +
                    "       color = mix(greyScaleColor + 0.03 * pinkcolorOffset.z, color + 0.03 * pinkcolorOffset.z, 1.0 + pinkcolorOffset.y);\n" +
                    "   }\n" +
                    "   gl_FragColor = vec4(color, 1.0);\n" +
                    " }";

    /**
     * Each band's offset is read as x = hue, y = saturation and z = brightness. The shader scales
     * x by 0.1 and treats it as whole turns, so x = 1 rotates the colour by 0.1 × 6.2832 radians
     * (36°) about the axis vec3(0.55735). y sets the mix factor 1 + y between the source's
     * luminance grey and the colour: y = -1 gives grey, y = 0 keeps the colour and y = 0.5
     * extrapolates 50% past it. z adds 0.03 × z to both ends of the mix, so z = 10 lifts each
     * channel by 0.3. The grey comes from the source pixel before the hue shift.
     */
    private float[] redcolorOffset = new float[] { 0.0f, 0.0f, 0.0f };
    /**
     * Orange covers hues above 10° up to and including 40°. Every band is open below and closed
     * above, so a hue of exactly 40° lands here and not in yellow. A grey pixel has hue 0, so it
     * fails every band but red.
     */
    private float[] orangecolorOffset = new float[] { 0.0f, 0.0f, 0.0f };
    /**
     * Yellow covers hues above 40° up to and including 75°.
     */
    private float[] yellowcolorOffset = new float[] { 0.0f, 0.0f, 0.0f };
    /**
     * Green covers hues above 75° up to and including 145°.
     */
    private float[] greencolorOffset = new float[] { 0.0f, 0.0f, 0.0f };
    /**
     * Cyan covers hues above 145° up to and including 200°.
     */
    private float[] cyancolorOffset = new float[] { 0.0f, 0.0f, 0.0f };
    /**
     * Blue covers hues above 200° up to and including 250°.
     */
    private float[] bluecolorOffset = new float[] { 0.0f, 0.0f, 0.0f };
    /**
     * Purple covers hues above 250° up to and including 280°.
     */
    private float[] purplecolorOffset = new float[] { 0.0f, 0.0f, 0.0f };
    /**
     * Pink covers hues above 280° up to and including 325°. For example, magenta (1, 0, 1) takes
     * the red branch of rgb2hsl because r is tested first for the maximum. That gives h = (0 − 1)
     * / 1 = −1, which wraps to 5, and 5 / 6 is 300°, so it falls here.
     */
    private float[] pinkcolorOffset = new float[] { 0.0f, 0.0f, 0.0f };

    /**
     * The uniform names that onDraw passes to getHandle must match the names declared in
     * PANA_HSL_FRAGMENT_SHADER exactly, because they are looked up by string.
     */
    public GlPaNaHSLFilter() {
        super(VERTEX_SHADER, PANA_HSL_FRAGMENT_SHADER);
    }

    /**
     * Re-uploads all eight offsets on each call, so a setter's value takes effect from the next
     * draw on. Each array is read at indices 0 to 2, so an array shorter than three throws
     * ArrayIndexOutOfBoundsException here, and a null array throws NullPointerException here, not
     * in its setter.
     */
    @Override
    public void onDraw() {
        GLES20.glUniform3f(getHandle("redcolorOffset"), redcolorOffset[0], redcolorOffset[1], redcolorOffset[2]);
        GLES20.glUniform3f(getHandle("orangecolorOffset"), orangecolorOffset[0], orangecolorOffset[1], orangecolorOffset[2]);
        GLES20.glUniform3f(getHandle("yellowcolorOffset"), yellowcolorOffset[0], yellowcolorOffset[1], yellowcolorOffset[2]);
        GLES20.glUniform3f(getHandle("greencolorOffset"), greencolorOffset[0], greencolorOffset[1], greencolorOffset[2]);
        GLES20.glUniform3f(getHandle("cyancolorOffset"), cyancolorOffset[0], cyancolorOffset[1], cyancolorOffset[2]);
        GLES20.glUniform3f(getHandle("bluecolorOffset"), bluecolorOffset[0], bluecolorOffset[1], bluecolorOffset[2]);
        GLES20.glUniform3f(getHandle("purplecolorOffset"), purplecolorOffset[0], purplecolorOffset[1], purplecolorOffset[2]);
        GLES20.glUniform3f(getHandle("pinkcolorOffset"), pinkcolorOffset[0], pinkcolorOffset[1], pinkcolorOffset[2]);
    }

    /**
     * Stores the caller's array itself rather than a copy, so later writes into that array change
     * what the next onDraw uploads; every setter below does the same.
     */
    public void setredcolorOffset(float[] redvalue) { this.redcolorOffset = redvalue; }
    public void setorangecolorOffset(float[] orangevalue) { this.orangecolorOffset = orangevalue; }
    public void setyellowcolorOffset(float[] yellowvalue) { this.yellowcolorOffset = yellowvalue; }
    public void setgreencolorOffset(float[] greenvalue) { this.greencolorOffset = greenvalue; }
    public void setcyancolorOffset(float[] cyanvalue) { this.cyancolorOffset = cyanvalue; }
    public void setbluecolorOffset(float[] bluevalue) { this.bluecolorOffset = bluevalue; }
    public void setpurplecolorOffset(float[] purplevalue) { this.purplecolorOffset = purplevalue; }
    public void setpinkcolorOffset(float[] pinkvalue) { this.pinkcolorOffset = pinkvalue; }
}
