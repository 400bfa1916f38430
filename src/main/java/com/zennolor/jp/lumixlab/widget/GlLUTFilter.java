/*
 * Colour-grades each frame through a 33-step 3D lookup table stored as a flat bitmap, as a filter
 * in the GlFilter pipeline. The bitmap is held from construction, uploaded as a GL texture by
 * setup, and bound to texture unit 3 together with the blend strength on every onDraw. The
 * fragment shader reads the source pixel, interpolates its graded colour from the table cell
 * around it, and blends that with the original by intensity. setup must run with a current GL
 * context before onDraw, since onDraw only binds the id that setup stored.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import com.daasuu.gpuv.egl.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

public class GlLUTFilter extends GlFilter {
    /**
     * Expects a 1089×33 table: 33 tiles side by side indexed by green, each 33 texels wide indexed
     * by red, with rows indexed by blue. The 0.5 offsets hit texel centres and min clamps to the
     * last texel. Example: rgb (0.5, 0.25, 1.0) scales to (16, 8, 32), so p_000 is ((8·33 + 16 +
     * 0.5)/1089, 32.5/33) = (280.5/1089, 32.5/33). The three branches choose which extra corners
     * to read by which fractional part is smallest (red, then green, else blue). The source alpha
     * is copied onto the result.
     */
    private static final String EX_FRAGMENT_SHADER =
            "precision mediump float;" +
            "uniform highp sampler2D lutTexture; \n" +
            "uniform highp sampler2D sTexture; \n" +
            "varying highp vec2 vTextureCoord; \n" +
            "uniform lowp float intensity;\n" +
            "vec4 sampleAs3DTexture(vec3 uv) {\n" +
            "     vec4 uv4 = vec4(uv, 1.0);\n" +
            "     highp vec3 colorReal = uv * 32.0;\n" +
            "     highp vec3 v3_flo = vec3(floor(colorReal));\n" +
            "     highp vec3 v3_fra = vec3(colorReal.x - v3_flo.x, colorReal.y - v3_flo.y, colorReal.z - v3_flo.z);\n" +
            "     highp vec3 v3_cei = vec3(min(v3_flo.x + 1.0, 32.0), min(v3_flo.y + 1.0, 32.0),  min(v3_flo.z + 1.0, 32.0));\n" +
            "     highp vec2 p_000;\n" +
            "     highp vec2 p_111;\n" +
            "     p_000.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n" +
            "     p_000.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n" +
            "     highp vec4 c_000 = texture2D(lutTexture, p_000);   \n" +
            "     p_111.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n" +
            "     p_111.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n" +
            "     highp vec4 c_111 = texture2D(lutTexture, p_111);    \n" +
            "     highp vec4 c_out = vec4(0.0);\n" +
            "     highp vec2 c;" +
            "     if(v3_fra.g > v3_fra.r && v3_fra.b > v3_fra.r)\n" +
            "     {\n" +
            "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_001 = texture2D(lutTexture, c);    \n" +
            "         c.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_010 = texture2D(lutTexture, c);    \n" +
            "         c.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_011 = texture2D(lutTexture, c);    \n" +
            "         c_out = c_000 + (c_111 - c_011) * v3_fra.r + (c_010 - c_000) * v3_fra.g\n" +
            "             + (c_001 - c_000) * v3_fra.b + (c_011 - c_001 - c_010 + c_000) * v3_fra.g * v3_fra.b;\n" +
            "     }\n" +
            "     else if(v3_fra.r > v3_fra.g && v3_fra.b > v3_fra.g)\n" +
            "     {\n" +
            "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_001 = texture2D(lutTexture, c);\n" +
            "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_100 = texture2D(lutTexture, c);    \n" +
            "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_cei.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_101 = texture2D(lutTexture, c);    \n" +
            "         c_out = c_000 + (c_100 - c_000) * v3_fra.r + (c_111 - c_101) * v3_fra.g\n" +
            "             + (c_001 - c_000) * v3_fra.b + (c_101 - c_001 - c_100 + c_000) * v3_fra.r * v3_fra.b;\n" +
            "     }\n" +
            "     else\n" +
            "     {\n" +
            "         c.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_flo.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_010 = texture2D(lutTexture, c);    \n" +
            "         c.x = min((v3_cei.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_110 = texture2D(lutTexture, c);    \n" +
            "         c.x = min((v3_flo.g * 33.0)/1089.0 + 0.5/1089.0 + (v3_cei.r / 1089.0), 1088.5/1089.0);\n" +
            "         c.y = min(0.5/33.0 + (v3_flo.b/33.0), 32.5/33.0);\n" +
            "         highp vec4 c_100 = texture2D(lutTexture, c);    \n" +
            "         c_out = c_000 + (c_100 - c_000) * v3_fra.r + (c_010 - c_000) * v3_fra.g\n" +
            "             + (c_111 - c_110) * v3_fra.b + (c_110 - c_100 - c_010 + c_000) * v3_fra.r * v3_fra.g;\n" +
            "         \n" +
            "     }\n" +
            "     vec4 result = mix(uv4, c_out, intensity);\n" +
            "     return result;\n" +
            "}\n" +
            "void main() {\n" +
            "   vec4 pixel = texture2D(sTexture, vTextureCoord);\n" +
            "   vec4 gradedPixel = sampleAs3DTexture(pixel.rgb);\n" +
            "   gradedPixel.a = pixel.a;\n" +
            "   gl_FragColor = gradedPixel;\n" +
            " }";

    /**
     * Source bitmap of the table; set to null once releaseLutBitmap recycles it.
     */
    private Bitmap lutTexture;
    /**
     * GL texture name, where -1 means nothing has been uploaded yet.
     */
    private int lutTextureId;
    /**
     * Blend weight for the shader's mix: 0 keeps the original pixel, and 1 (the default) gives the
     * full table colour.
     */
    private float intensity = 1.0f;

    public GlLUTFilter(final Bitmap lutTexture) {
        // The vertex stage passes positions through unchanged and hands the texture coordinate's
        // xy to the fragment stage.
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                EX_FRAGMENT_SHADER);
        this.lutTexture = lutTexture;
        this.lutTextureId = -1;
    }

    public GlLUTFilter(final Resources res, final int lutResId) {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                EX_FRAGMENT_SHADER);
        // Decoding happens here on the calling thread, while the GL upload waits until setup.
        this.lutTexture = BitmapFactory.decodeResource(res, lutResId);
        this.lutTextureId = -1;
    }

    /**
     * Uploads only when no texture id is held, so a repeated setup call reuses the existing
     * texture.
     */
    private void loadTexture() {
        if (lutTextureId == -1) {
            lutTextureId = OpenGlUtils.loadTexture(lutTexture, OpenGlUtils.NO_TEXTURE);
        }
    }

    @Override
    public void onDraw() {

        int lutLoc = getHandle("lutTexture");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTextureId);
        // The sampler uniform takes the unit index 3, matching the glActiveTexture call above, not
        // the texture id.
        GLES20.glUniform1i(lutLoc, 3);

        // Sent on every draw, so a setIntensity call takes effect on the next frame.
        GLES20.glUniform1f(getHandle("intensity"), intensity);
    }

    /**
     * Lutのbitmapのrecycle
     */
    public void releaseLutBitmap() {
        // The null and recycled checks make repeated calls harmless. After this the filter holds
        // no bitmap to upload from.
        if (lutTexture != null && lutTexture.isRecycled() == false) {
            lutTexture.recycle();
            lutTexture = null;
        }
    }

    /**
     * Uploads a new texture regardless of the previous id, so the bitmap must not have been
     * released first.
     */
    public void reset() {
        lutTextureId = -1;
        lutTextureId = OpenGlUtils.loadTexture(lutTexture, OpenGlUtils.NO_TEXTURE);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /**
     * super.setup runs before the texture upload, and both need a current GL context.
     */
    @Override
    public void setup() {
        super.setup();
        loadTexture();
    }
}
