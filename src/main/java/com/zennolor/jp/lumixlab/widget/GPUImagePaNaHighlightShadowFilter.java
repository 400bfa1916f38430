/*
 * Adjusts the highlights and shadows of each pixel in a fragment shader driven by two float
 * uniforms. Lightness is taken as the mean of the largest and smallest channel. Highlights bend it
 * with a Gaussian bump, shadows scale it with polynomial curves, and the resulting luma is put
 * back onto the pixel's colour through SetLum and ClipColor. The Java class stores both values,
 * looks up their uniform locations in onInit and uploads them in onInitialized, and the setters
 * update both field and uniform afterwards.
 */
package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * For shadows above 0 the luma factor is (2*lum_pos*shadows + lum)/lum, where lum_pos is a
 * degree-6 polynomial in lum capped at 1 - lum. For shadows below 0 the factor is (lum -
 * lum_neg*shadows)/lum, where lum_neg is -lum up to lum 0.23, a second polynomial above that, and
 * never below -lum. The result is clamped to 0..1, and only its luma is kept, applied to the
 * highlight-adjusted colour.
 */
public class GPUImagePaNaHighlightShadowFilter extends GPUImageFilter {

    /**
     * With both values at 0 the output is the input colour with alpha forced to 1: below 0.55
     * lum_new equals lum, above it sign(0) cancels the bump, and the shadows block is skipped.
     * Pixels with lum 0 are never rescaled, which keeps the divisions by lum away from zero. Lum
     * uses 0.299/0.587/0.114 luma weights, which differ from the max/min lightness that main works
     * on.
     */
    public static final String PANA_HIGHLIGHT_SHADOW_FRAGMENT_SHADER =
            " precision mediump float; " +
                    "uniform sampler2D inputImageTexture;\n" +
                    " varying highp vec2 textureCoordinate;\n" +
                    " uniform lowp float shadows;\n" +
                    " uniform lowp float highlights;\n" +
                    " const highp float a = 1.357697966704323E-01;\n" +
                    " const highp float b = 1.006045552016985E+00;\n" +
                    " const highp float c = 4.674339906510876E-01;\n" +
                    " const highp float d = 8.029414702292208E-01;\n" +
                    " const highp float e = 1.127806558508491E-01;\n" +
                    " const highp float bb = 8.376727344831676E-01;\n" +
                    " const highp float bc = -3.418495999327269E+00;\n" +
                    " const highp float bd = 8.078054837335609E+00;\n" +
                    " const highp float be = -1.209938703324099E+01;\n" +
                    " const highp float bf = 9.520315785756406E+00;\n" +
                    " const highp float bg = -2.919340722745241E+00;\n" +
                    " const highp float ba2 = 5.088652898054800E-01;\n" +
                    " const highp float bb2 = -9.767371127415029E+00;\n" +
                    " const highp float bc2 = 4.910705739925203E+01;\n" +
                    " const highp float bd2 = -1.212150899746360E+02;\n" +
                    " const highp float be2 = 1.606205314047741E+02;\n" +
                    " const highp float bf2 = -1.085660871669277E+02;\n" +
                    " const highp float bg2 = 2.931582214601388E+01;\n" +
                    "\n" +
                    "  highp float Lum(highp vec3 c)\n" +
                    "  {\n" +
                    "    return 0.299*c.r + 0.587*c.g + 0.114*c.b;\n" +
                    "  }\n" +
                    "\n" +
                    " highp vec3 ClipColor(highp vec3 c)\n" +
                    " {\n" +
                    "   highp float l = Lum(c);\n" +
                    "   highp float n = min(min(c.r, c.g), c.b);\n" +
                    "   highp float x = max(max(c.r, c.g), c.b);\n" +
                    "   \n" +
                    "   if (n < 0.0) c = max((c-l)*l / (l-n) + l, 0.0);\n" +
                    "   if (x > 1.0) c = min((c-l) * (1.0-l) / (x-l) + l, 1.0);\n" +
                    "   \n" +
                    "   return c;\n" +
                    " }\n" +
                    "\n" +
                    " highp vec3 SetLum(highp vec3 c,highp float l)\n" +
                    " {\n" +
                    "   c += l - Lum(c);\n" +
                    "   return ClipColor(c);\n" +
                    " }\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "   lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "   lowp vec3 color = source.rgb;\n" +
                    "   highp float maxx = max(color.r, max(color.g, color.b));\n" +
                    "   highp float minx = min(color.r, min(color.g, color.b));\n" +
                    "   highp float lum = (maxx+minx)/2.0;\n" +
                    "   highp float x = lum;\n" +
                    "   highp float x1 = abs(highlights);\n" +
                    "   highp float x2 = x*x;\n" +
                    "   highp float x3 = x2*x;\n" +
                    "   highp float lum_pos;\n" +
                    "   highp float lum_neg;\n" +
                    "   highp float lum_new =  lum < 0.55 ? lum : lum+ a * sign(highlights) * exp(-0.5 * (((x1-b)/c)*((x1-b)/c) + ((lum-d)/e)*((lum-d)/e)));\n" +
                    "   highp vec3 res = lum > 0.0 ? color * lum_new / lum : color;\n" +
                    "   if(shadows != 0.0 && lum > 0.0)\n" +
                    "   {\n" +
                    "     color = color * lum_new / lum;\n" +
                    "     lum_pos = bb*x + bc*x2+ bd*x3 + be*x2*x2 + bf*x2*x3 + bg*x3*x3;\n" +
                    "     lum_pos = min(lum_pos,1.0-lum);\n" +
                    "     lum_neg = lum<=0.23 ? -lum : ba2 + bb2*x + bc2*x2+ bd2*x3 + be2*x2*x2 + bf2*x2*x3 + bg2*x3*x3;\n" +
                    "     lum_neg = max(lum_neg,-lum);\n" +
                    "     res = shadows>=0.0 ? res*(2.0*lum_pos*shadows+lum)/lum : res * (lum-lum_neg*shadows)/lum;\n" +
                    "     res = clamp(res, 0.0, 1.0);\n" +
                    "     res = SetLum(color, Lum(res));\n" +
                    "   }\n" +
                    "   gl_FragColor = vec4(res, 1.0);\n" +
                    " }";

    /**
     * Both locations need the program linked by super.onInit.
     */
    private int highlightsLocation;
    private int shadowsLocation;
    /**
     * Stored so onInitialized can apply constructor values once the locations are known.
     */
    private float highlights;
    private float shadows;

    public GPUImagePaNaHighlightShadowFilter() {
        this(0.0f, 0.0f);
    }

    /**
     * Arguments come in the order shadows, then highlights.
     */
    public GPUImagePaNaHighlightShadowFilter(final float shadows, final float highlights) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                PANA_HIGHLIGHT_SHADOW_FRAGMENT_SHADER);
        this.highlights = highlights;
        this.shadows = shadows;
    }

    @Override
    public void onInit() {
        super.onInit();
        highlightsLocation = GLES20.glGetUniformLocation(getProgram(), "highlights");
        shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadows");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Pushes the values held in the fields into the freshly initialised program.
        setHighlights(highlights);
        setShadows(shadows);
    }

    /**
     * The sign decides whether bright pixels are lifted or lowered, and the absolute value sets
     * the height of the Gaussian bump; pixels below lightness 0.55 are never affected.
     */
    public void setHighlights(final float highlights) {
        this.highlights = highlights;
        setFloat(highlightsLocation, highlights);
    }

    /**
     * The sign picks the lum_pos curve for values of 0 or more and the lum_neg curve for values
     * below 0; exactly 0 skips the shadows step entirely.
     */
    public void setShadows(final float shadows) {
        this.shadows = shadows;
        setFloat(shadowsLocation, shadows);
    }
}
