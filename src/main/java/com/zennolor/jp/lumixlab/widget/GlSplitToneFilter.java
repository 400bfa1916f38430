/*
 * Applies a split-tone colour grade on the GPU: a fragment shader tints dark pixels toward one hue
 * and bright pixels toward another, then restores each pixel's original luminance. Five float
 * fields hold the grading parameters. The setters only store them, and onDraw pushes all five into
 * uniforms of the same names, so a change shows on the next draw. Inside the shader, main builds
 * two tint colours from hue and saturation and blends them into a per-pixel reference white. It
 * adapts the colour in XYZ space by the ratio of that white to the D65 white, then calls SetLum so
 * the result keeps the input's brightness.
 */
package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;
import com.daasuu.gpuv.egl.filter.GlFilter;

public class GlSplitToneFilter extends GlFilter {
    /**
     * HSVToRGB builds the tint colours with value 1. Hue wraps over [0,1], so H=0 and H=1 both
     * give red (1,0,0), and saturation 0 gives white. With both saturations at 0 the reference
     * white therefore equals the illuminant and the adaptation scale d/s is 1. Shadow saturation
     * is doubled and highlight saturation scaled by 0.4, so shadows reach full tint at 0.5. The
     * mask 1 - lum^2.72 is 1 at black, about 0.85 at lum 0.5 and 0 at white, which fades the tint
     * out in bright areas.
     */
    private static final String SPLITE_TONE_FRAGMENT_SHADER =
            "    precision mediump float;\n" +
                    "    uniform lowp sampler2D sTexture;\n" +
                    "    varying vec2 vTextureCoord;\n" +
                    "    uniform mediump float shadowsHue;\n" +
                    "    uniform mediump float shadowsSaturation;\n" +
                    "    uniform mediump float highlightsHue;\n" +
                    "    uniform mediump float highlightsSaturation;\n" +
                    "    uniform mediump float balance;\n" +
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
                    "vec3 base = texture2D(sTexture, vTextureCoord).rgb;\n" +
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
     * The shader reads hue on a 0..1 wheel rather than in degrees; 0 selects red.
     */
    private float shadowsHue = 0f;
    /**
     * Zero leaves shadows untinted. The shader doubles this value, so above 0.5 some tint channels
     * become negative.
     */
    private float shadowsSaturation = 0f;
    private float highlightsHue = 0f;
    /**
     * The shader scales this by 0.4, so a value of 2.5 is needed for full tint.
     */
    private float highlightsSaturation = 0f;
    /**
     * Added to pixel luminance and clamped to [0,1] to weight the shadow tint against the
     * highlight tint. At the default 0.5, a pixel with lum 0.2 takes 70% highlight tint, and any
     * pixel with lum 0.5 or more takes the highlight tint alone.
     */
    private float balance = 0.5f;

    public GlSplitToneFilter() {
        // The vertex shader passes positions through unchanged and forwards the xy of the texture
        // coordinate for sampling sTexture.
        super("attribute highp vec4 aPosition;\n" +
                        "attribute highp vec4 aTextureCoord;\n" +
                        "varying highp vec2 vTextureCoord;\n" +
                        "void main() {\n" +
                        "gl_Position = aPosition;\n" +
                        "vTextureCoord = aTextureCoord.xy;\n" +
                        "}\n",
                SPLITE_TONE_FRAGMENT_SHADER);
    }

    @Override
    public void onDraw() {
        // Handles are looked up by name, so these strings must match the uniform names in the
        // fragment shader. glUniform1f writes to the program currently in use, so this must run
        // while the filter's program is bound.
        GLES20.glUniform1f(getHandle("shadowsHue"), shadowsHue);
        GLES20.glUniform1f(getHandle("highlightsHue"), highlightsHue);

        GLES20.glUniform1f(getHandle("shadowsSaturation"), shadowsSaturation);
        GLES20.glUniform1f(getHandle("highlightsSaturation"), highlightsSaturation);

        GLES20.glUniform1f(getHandle("balance"), balance);

    }

    /**
     * Only stores the value; nothing reaches GL until the next onDraw uploads it.
     */
    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setHighlightsHue(float highlightsHue) {
        this.highlightsHue = highlightsHue;
    }

    public void setHighlightsSaturation(float highlightsSaturation) {
        this.highlightsSaturation = highlightsSaturation;
    }

    /**
     * Like the other setters, this does no range checking; values outside 0..1 still wrap around
     * the hue wheel in the shader.
     */
    public void setShadowsHue(float shadowsHue) {
        this.shadowsHue = shadowsHue;
    }

    public void setShadowsSaturation(float shadowsSaturation) {
        this.shadowsSaturation = shadowsSaturation;
    }
}
