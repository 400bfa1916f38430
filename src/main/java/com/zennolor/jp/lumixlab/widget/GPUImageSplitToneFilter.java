/*
 * Applies a split-tone colour grade on the GPU, tinting each pixel toward one colour in its darker
 * tones and another in its brighter tones, then resetting it to its original luminance. The Java
 * class keeps five float settings and mirrors each one into a fragment-shader uniform of the same
 * name. onInit looks up the uniform locations in the linked program, and onInitialized replays the
 * stored values, so settings made before the program exists still reach the shader. In the shader,
 * main builds the two tints from hue and saturation and blends them into a per-pixel reference
 * white. It runs the pixel through the colour-space helpers and finishes with SetLum and
 * ClipColor.
 */
package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Output alpha is always 1.0, so input transparency is dropped. SetLum adds one offset to every
 * channel, which moves Lum by exactly that offset because its weights sum to 1.0
 * (0.299+0.587+0.114). ClipColor then scales out-of-range channels toward l by a common factor,
 * keeping Lum at l; for example (1.2,0.5,0.5) with l≈0.709 gets red 1.0.
 */
public class GPUImageSplitToneFilter extends GPUImageFilter {
    /**
     * mask = 1 - lum^2.72 keeps the tint strongest in shadows: lum 0 gives 1, lum 0.5 about 0.85,
     * and lum 1 gives 0, which leaves the D65 white alone. With mask 0, refWhite equals illum, and
     * refWhiteRGB also equals illum, so d equals s and the d/s scale in RGBtoXYZ is 1. The
     * shadow/highlight blend weight is clamp(lum + balance, 0, 1).
     */
    public static final String SPLIT_TONE_FRAGMENT_SHADER =
                "    varying highp vec2 textureCoordinate;\n" +
                        "    uniform sampler2D inputImageTexture;\n" +
                        "    uniform mediump float shadowsHue;\n" +
                        "    uniform mediump float shadowsSaturation;\n" +
                        "    uniform mediump float highlightsHue;\n" +
                        "    uniform mediump float highlightsSaturation;\n" +
                        "    uniform mediump float balance;\n" +
                        "    precision mediump float;\n" +

                        "mat3 matRGBtoXYZ = mat3(\n" +
                        "0.4124564390896922, 0.21267285140562253, 0.0193338955823293,\n" +
                        "0.357576077643909, 0.715152155287818, 0.11919202588130297,\n" +
                        "0.18043748326639894, 0.07217499330655958, 0.9503040785363679\n" +
                        ");\n" +
                        "\n" +
                        "\n" +
                        "mat3 matXYZtoRGB = mat3(\n" +
                        "3.2404541621141045, -0.9692660305051868, 0.055643430959114726,\n" +
                        "-1.5371385127977166, 1.8760108454466942, -0.2040259135167538,\n" +
                        "-0.498531409556016, 0.041556017530349834, 1.0572251882231791\n" +
                        ");\n" +
                        "\n" +
                        "\n" +
                        "mat3 matAdapt = mat3(\n" +
                        "0.8951, -0.7502, 0.0389,\n" +
                        "0.2664, 1.7135, -0.0685,\n" +
                        "-0.1614, 0.0367, 1.0296\n" +
                        ");\n" +
                        "\n" +
                        "mat3 matAdaptInv = mat3(\n" +
                        "0.9869929054667123, 0.43230526972339456, -0.008528664575177328,\n" +
                        "-0.14705425642099013, 0.5183602715367776, 0.04004282165408487,\n" +
                        "0.15996265166373125, 0.0492912282128556, 0.9684866957875502\n" +
                        ");\n" +
                        "\n" +
                        "vec3 refWhite= vec3(1.0); vec3 refWhiteRGB = vec3(1.0);\n" +
                        "\n" +
                        "vec3 d; vec3 s;\n" +
                        "\n" +
                        "vec3 RGBtoXYZ(vec3 rgb){\n" +
                        "vec3 xyz;vec3 XYZ;\n" +
                        "\n" +
                        "xyz = matRGBtoXYZ * rgb;\n" +
                        "\n" +
                        "// adaption\n" +
                        "XYZ = matAdapt * xyz;\n" +
                        "XYZ *= d/s;\n" +
                        "xyz = matAdaptInv * XYZ;\n" +
                        "\n" +
                        "return xyz;\n" +
                        "}\n" +
                        "\n" +
                        "vec3 XYZtoRGB(vec3 xyz){\n" +
                        "vec3 rgb; vec3 RGB;\n" +
                        "// adaption\n" +
                        "RGB = matAdapt * xyz;\n" +
                        "rgb *= s/d;\n" +
                        "xyz = matAdaptInv * RGB;\n" +
                        "\n" +
                        "rgb = matXYZtoRGB * xyz;\n" +
                        "\n" +
                        "return rgb;\n" +
                        "}\n" +
                        "\n" +
                        "vec3 HSVToRGB(vec3 HSV)\n" +
                        "{\n" +
                        "float H   = HSV.x;\n" +
                        "float R   = abs(H * 6.0 - 3.0) - 1.0;\n" +
                        "float G   = 2.0 - abs(H * 6.0 - 2.0);\n" +
                        "float B   = 2.0 - abs(H * 6.0 - 4.0);\n" +
                        "vec3  RGB = clamp( vec3(R,G,B), 0.0, 1.0 );\n" +
                        "return ((RGB - 1.0) * HSV.y + 1.0) * HSV.z;\n" +
                        "}\n" +
                        "\n" +
                        "\n" +
                        "float Lum(vec3 c){\n" +
                        "return 0.299*c.r + 0.587*c.g + 0.114*c.b;\n" +
                        "}\n" +
                        "\n" +
                        "vec3 ClipColor(vec3 c){\n" +
                        "float l = Lum(c);\n" +
                        "float n = min(min(c.r, c.g), c.b);\n" +
                        "float x = max(max(c.r, c.g), c.b);\n" +
                        "\n" +
                        "if (n < 0.0) c = (c-l)*l / (l-n) + l;\n" +
                        "if (x > 1.0) c = (c-l) * (1.0-l) / (x-l) + l;\n" +
                        "\n" +
                        "return c;\n" +
                        "}\n" +
                        "\n" +
                        "vec3 SetLum(vec3 c, float l){\n" +
                        "float d = l - Lum(c);\n" +
                        "\n" +
                        "c.r = c.r + d;\n" +
                        "c.g = c.g + d;\n" +
                        "c.b = c.b + d;\n" +
                        "\n" +
                        "return ClipColor(c);\n" +
                        "}\n" +
                        "\n" +
                        "vec3 shadows = vec3(1.0);\n" +
                        "vec3 highlights = vec3(1.0);\n" +
                        "void main()\n" +
                        "{\n" +
                        "vec3 base = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                        "vec3 shadowsHSV = vec3(shadowsHue,2.0*shadowsSaturation,1.0);\n" +
                        "vec3 highlightsHSV = vec3(highlightsHue,0.4*highlightsSaturation,1.0);\n" +
                        "shadows = HSVToRGB(shadowsHSV);\n" +
                        "highlights = HSVToRGB(highlightsHSV);\n" +
                        "float lum = Lum(base);\n" +
                        "float mask = (1.0 - pow(lum, 2.72));\n" +
                        "vec3 illum = vec3(0.95047, 1.0, 1.08883);  // D65\n" +
                        "refWhite = mix(illum * shadows, illum * highlights, clamp(lum + balance, 0.0, 1.0));\n" +
                        "refWhite = mix(illum, refWhite, mask);\n" +
                        "refWhiteRGB = vec3(illum.x, 1.0, illum.z);\n" +
                        "d = matAdapt * refWhite;\n" +
                        "s = matAdapt * refWhiteRGB;\n" +
                        "vec3 xyz = RGBtoXYZ(base);\n" +
                        "vec3 rgb = XYZtoRGB(xyz);\n" +
                        "gl_FragColor = vec4(SetLum(rgb, lum), 1.0);\n" +
                        "}\n";

    /**
     * Each location is filled in onInit, and each paired float holds the last value given to its
     * setter, which onInitialized sends again.
     */
    private int highlightsHueLocation;
    private float highlightsHue;
    private int highlightsSaturationLocation;
    private float highlightsSaturation;
    private int shadowsHueLocation;
    private float shadowsHue;
    private int shadowsSaturationLocation;
    private float shadowsSaturation;
    private int balanceLocation;
    private float balance;

    public GPUImageSplitToneFilter() {
        // Pass-through vertex shader: position is left unchanged, and the texture coordinate is
        // forwarded as the varying that the fragment shader samples with.
        super(
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                SPLIT_TONE_FRAGMENT_SHADER);

        // With both saturations 0, each tint is white (1,1,1), so refWhite stays the D65 white at
        // every pixel.
        shadowsHue = 0.0f;
        shadowsSaturation = 0.0f;
        highlightsHue = 0.0f;
        highlightsSaturation = 0.0f;
        // Balance 0.5 moves the split so that any pixel with lum 0.5 or more uses the highlight
        // tint alone.
        balance = 0.5f;
    }

    @Override
    public void onInit() {
        // super.onInit must run first, because it builds the program that getProgram returns. A
        // name that matches no active uniform yields location -1.
        super.onInit();
        highlightsHueLocation = GLES20.glGetUniformLocation(getProgram(), "highlightsHue");
        highlightsSaturationLocation = GLES20
                .glGetUniformLocation(getProgram(), "highlightsSaturation");
        shadowsHueLocation = GLES20.glGetUniformLocation(getProgram(), "shadowsHue");
        shadowsSaturationLocation = GLES20.glGetUniformLocation(getProgram(), "shadowsSaturation");
        balanceLocation = GLES20.glGetUniformLocation(getProgram(), "balance");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Pushes the values held in the fields into the now-linked program, including values set
        // before initialization.
        setHighlightsHue(highlightsHue);
        setHighlightsSaturation(highlightsSaturation);
        setShadowsHue(shadowsHue);
        setShadowsSaturation(shadowsSaturation);
        setBalance(balance);
    }

    /**
     * Balance is added to lum before clamping, so negative values favour the shadow tint; for
     * example, balance -0.3 with lum 0.4 gives highlight weight 0.1.
     */
    public void setBalance(final float newValue) {
        balance = newValue;
        setFloat(balanceLocation, newValue);
    }

    /**
     * Hue is a fraction of the colour wheel, as HSVToRGB reads it: hue 1/3 gives R = abs(2-3)-1 =
     * 0, G = 2-abs(0) = 2 clamped to 1, B = 2-abs(-2) = 0, so (0,1,0).
     */
    public void setHighlightsHue(final float newValue) {
        highlightsHue = newValue;
        setFloat(highlightsHueLocation, newValue);
    }

    /**
     * The shader multiplies this by 0.4, so 1.0 gives HSV.y 0.4; with hue 0 the tint is
     * ((1,0,0)-1)*0.4+1 = (1,0.6,0.6).
     */
    public void setHighlightsSaturation(final float newValue) {
        highlightsSaturation = newValue;
        setFloat(highlightsSaturationLocation, newValue);
    }

    /**
     * Uses the same hue scale as setHighlightsHue.
     */
    public void setShadowsHue(final float newValue) {
        shadowsHue = newValue;
        setFloat(shadowsHueLocation, newValue);
    }

    /**
     * The shader doubles this, so 0.5 already reaches HSV.y 1.0. HSVToRGB does not clamp its
     * result, so values above 0.5 give tint channels below zero; for hue 0 and value 1.0, green is
     * (0-1)*2+1 = -1.
     */
    public void setShadowsSaturation(final float newValue) {
        shadowsSaturation = newValue;
        setFloat(shadowsSaturationLocation, newValue);
    }
}
