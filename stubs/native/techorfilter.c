/*
 * Stand-in for libtechorfilter (com.valvotix.techorfilter.ImageFilter): no RAW developer here.
 * - nativeReadExifAndUnpack reads the RAW file's EXIF (exif.c): ratios get width and height,
 *   rawExif ISO, exposure time, f-number and focal length; it returns the camera model.
 * - initRGBArray / initYUVArray keep a copy of the frame; the convert calls write it (or, with
 *   none kept, the bitmap's own pixels) into the bitmap with exposure (EV), contrast and
 *   saturation (fractions, 0 = unchanged), the given LUT (N*N*N RGB floats, nearest entry) at its
 *   intensity, and mono applied; the YUV path also maps Y through the photo style Y table.
 * - getUseToneL resamples the tone curve into the tone table; calcDBBMinMax gives the kept
 *   frame's darkest and brightest level times the factor.
 * The other parameters (sharpness, noise reduction, HSL, the lens data...) are not used.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#include "bitmap.h"
#include "exif.h"

#define FILTER(name) Java_com_valvotix_techorfilter_ImageFilter_##name

static struct {
    unsigned char *rgb, *y, *uv;
    int width, height, row_bytes, pixel_bytes, yuv_width, yuv_height, yuv_stride;
    float *style_y;
    int style_y_length;
} kept;

static unsigned char *copy_bytes(JNIEnv *env, jbyteArray array, int *length) {
    *length = array ? (*env)->GetArrayLength(env, array) : 0;
    unsigned char *copy = *length > 0 ? malloc(*length) : NULL;
    if (copy) (*env)->GetByteArrayRegion(env, array, 0, *length, (jbyte *) copy);
    return copy;
}

JNIEXPORT jstring JNICALL FILTER(nativeReadExifAndUnpack)(JNIEnv *env, jobject self, jbyteArray raw,
        jfloatArray raw_exif, jintArray ratios, jfloatArray thumb, jobject cancel) {
    int length;
    struct exif e;
    unsigned char *data = copy_bytes(env, raw, &length);
    int found = data && exif_read(data, length, &e) == 0;
    free(data);
    if (!found) return NULL;
    jint size[2] = {e.width, e.height};
    if (ratios && (*env)->GetArrayLength(env, ratios) >= 2) (*env)->SetIntArrayRegion(env, ratios, 0, 2, size);
    float exposure_time = 0;
    char *slash = strchr(e.shutter, '/');
    if (slash && atof(slash + 1) > 0) exposure_time = (float) (atof(e.shutter) / atof(slash + 1));
    jfloat values[4] = {(float) atof(e.iso), exposure_time, (float) atof(e.f_number), (float) atof(e.focus)};
    if (raw_exif && (*env)->GetArrayLength(env, raw_exif) >= 4) (*env)->SetFloatArrayRegion(env, raw_exif, 0, 4, values);
    return (*env)->NewStringUTF(env, e.model);
}

JNIEXPORT jint JNICALL FILTER(nativeGetRawDecodeLens)(JNIEnv *env, jobject self, jobject assets, jintArray lens,
        jint iso, jint wb, jint temp_bg, jint temp_bg2, jint tint_gm, jfloatArray cfa_layout, jfloatArray matrix,
        jobject cancel) {
    return 0;
}

JNIEXPORT void JNICALL FILTER(initRGBArray)(JNIEnv *env, jobject self, jint frame_size, jbyteArray in, jint width,
        jint height, jint stride, jboolean is_pre) {
    int length;
    free(kept.rgb);
    kept.rgb = width > 0 && height > 0 ? copy_bytes(env, in, &length) : NULL;
    if (kept.rgb == NULL) return;
    kept.width = width;
    kept.height = height;
    kept.row_bytes = length / height;
    kept.pixel_bytes = kept.row_bytes / width >= 4 ? 4 : 3;
    if (kept.row_bytes < width * kept.pixel_bytes) { free(kept.rgb); kept.rgb = NULL; }
}

/* Y plane and interleaved U/V plane (half size), rows of stride bytes. */
JNIEXPORT void JNICALL FILTER(initYUVArray)(JNIEnv *env, jobject self, jint frame_size, jbyteArray in_y,
        jbyteArray in_uv, jint width, jint height, jint stride, jboolean is_pre) {
    int y_length, uv_length;
    free(kept.y);
    free(kept.uv);
    kept.y = copy_bytes(env, in_y, &y_length);
    kept.uv = copy_bytes(env, in_uv, &uv_length);
    kept.yuv_width = width;
    kept.yuv_height = height;
    kept.yuv_stride = stride < width ? width : stride;
    if (!kept.y || !kept.uv || y_length < kept.yuv_stride * (height - 1) + width
        || uv_length < kept.yuv_stride * ((height - 1) / 2) + (width & ~1)) {
        free(kept.y);
        free(kept.uv);
        kept.y = kept.uv = NULL;
    }
}

JNIEXPORT void JNICALL FILTER(setPhotoStyleLUT)(JNIEnv *env, jobject self, jint frame_size, jint length_y,
        jfloatArray buffer_y, jint length_u, jfloatArray buffer_u, jint length_v, jfloatArray buffer_v) {
    free(kept.style_y);
    kept.style_y = NULL;
    if (buffer_y == NULL || length_y <= 0 || length_y > (*env)->GetArrayLength(env, buffer_y)) return;
    kept.style_y = malloc(sizeof(float) * length_y);
    kept.style_y_length = length_y;
    if (kept.style_y) (*env)->GetFloatArrayRegion(env, buffer_y, 0, length_y, kept.style_y);
}

JNIEXPORT void JNICALL FILTER(initPhotoStyleLUT)(JNIEnv *env, jobject self) {
    free(kept.style_y);
    kept.style_y = NULL;
}

JNIEXPORT void JNICALL FILTER(setHSLorSPLTone)(JNIEnv *env, jobject self, jfloatArray shs, jint left_base) {
}

/* The tone table gets the curve resampled to its length (linear between curve points). */
JNIEXPORT void JNICALL FILTER(getUseToneL)(JNIEnv *env, jobject self, jint tone_length, jfloatArray tone,
        jint curve_length, jfloatArray curve, jfloat must_black, jfloat compression) {
    if (!tone || !curve || tone_length <= 0 || curve_length <= 0
        || tone_length > (*env)->GetArrayLength(env, tone) || curve_length > (*env)->GetArrayLength(env, curve))
        return;
    float *in = (*env)->GetFloatArrayElements(env, curve, NULL), *out = (*env)->GetFloatArrayElements(env, tone, NULL);
    for (int i = 0; i < tone_length; i++) {
        float at = tone_length > 1 ? (float) i * (curve_length - 1) / (tone_length - 1) : 0;
        int k = (int) at < curve_length - 1 ? (int) at : curve_length - 1;
        out[i] = k + 1 < curve_length ? in[k] + (in[k + 1] - in[k]) * (at - k) : in[k];
    }
    (*env)->ReleaseFloatArrayElements(env, curve, in, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, tone, out, 0);
}

JNIEXPORT void JNICALL FILTER(calcDBBMinMax)(JNIEnv *env, jobject self, jint w, jfloat factor, jfloatArray out) {
    if (!kept.rgb || !out || (*env)->GetArrayLength(env, out) < 2) return;
    float range[2] = {1, 0};
    for (int y = 0; y < kept.height; y++)
        for (int x = 0; x < kept.width; x++) {
            const unsigned char *p = kept.rgb + y * kept.row_bytes + x * kept.pixel_bytes;
            float level = (0.299f * p[0] + 0.587f * p[1] + 0.114f * p[2]) / 255;
            range[0] = fminf(range[0], level);
            range[1] = fmaxf(range[1], level);
        }
    range[0] *= factor;
    range[1] *= factor;
    (*env)->SetFloatArrayRegion(env, out, 0, 2, range);
}

JNIEXPORT void JNICALL FILTER(freeAllImageData)(JNIEnv *env, jobject self) {
    free(kept.rgb);
    free(kept.y);
    free(kept.uv);
    free(kept.style_y);
    memset(&kept, 0, sizeof kept);
}

static float clamp01(float v) { return fminf(fmaxf(v, 0.0f), 1.0f); }

/* The source pixel for bitmap pixel (x, y) of a width x height bitmap, as 0..1 RGB. */
static void source_pixel(int yuv, const jint *own, int x, int y, int width, int height, float *c) {
    if (yuv && kept.y) {
        int sx = x * kept.yuv_width / width, sy = y * kept.yuv_height / height;
        float luma = kept.y[sy * kept.yuv_stride + sx] / 255.0f;
        const unsigned char *uv = kept.uv + (sy / 2) * kept.yuv_stride + (sx & ~1);
        float u = (uv[0] - 128) / 255.0f, v = (uv[1] - 128) / 255.0f;
        if (kept.style_y) luma = kept.style_y[(int) (clamp01(luma) * (kept.style_y_length - 1))];
        c[0] = luma + 1.402f * v;
        c[1] = luma - 0.344f * u - 0.714f * v;
        c[2] = luma + 1.772f * u;
    } else if (!yuv && kept.rgb) {
        const unsigned char *p = kept.rgb + (y * kept.height / height) * kept.row_bytes
                                 + (x * kept.width / width) * kept.pixel_bytes;
        for (int k = 0; k < 3; k++) c[k] = p[k] / 255.0f;
    } else {
        jint argb = own[y * width + x];
        for (int k = 0; k < 3; k++) c[k] = (argb >> (16 - 8 * k) & 0xFF) / 255.0f;
    }
}

static jint develop(JNIEnv *env, jobject bitmap, int yuv, float exposure, float contrast, float saturation,
                    float lut_intensity, int lut_length, jfloatArray lut_array, int mono) {
    int width, height;
    if (bitmap_size(env, bitmap, &width, &height) != 0) return -1;
    jint *argb = malloc(sizeof(jint) * width * height);
    if (argb == NULL || bitmap_pixels(env, bitmap, "getPixels", argb, width, height) != 0) { free(argb); return -1; }
    int n = lut_array ? (int) lround(cbrt(lut_length / 3.0)) : 0;
    float *lut = n > 1 && 3 * n * n * n <= (*env)->GetArrayLength(env, lut_array)
                 ? (*env)->GetFloatArrayElements(env, lut_array, NULL) : NULL;
    float gain = powf(2.0f, exposure);
    for (int y = 0; y < height; y++)
        for (int x = 0; x < width; x++) {
            float c[3];
            source_pixel(yuv, argb, x, y, width, height, c);
            for (int k = 0; k < 3; k++) c[k] = clamp01((clamp01(c[k] * gain) - 0.5f) * (1 + contrast) + 0.5f);
            float luma = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
            for (int k = 0; k < 3; k++) c[k] = clamp01(mono ? luma : luma + (c[k] - luma) * (1 + saturation));
            if (lut) {
                long at = 0;
                for (int k = 2; k >= 0; k--) at = at * n + lroundf(c[k] * (n - 1));
                for (int k = 0; k < 3; k++) c[k] += (clamp01(lut[at * 3 + k]) - c[k]) * clamp01(lut_intensity);
            }
            argb[y * width + x] = (jint) (0xFF000000u | (unsigned) lroundf(c[0] * 255) << 16
                                          | (unsigned) lroundf(c[1] * 255) << 8 | (unsigned) lroundf(c[2] * 255));
        }
    if (lut) (*env)->ReleaseFloatArrayElements(env, lut_array, lut, JNI_ABORT);
    jint result = bitmap_pixels(env, bitmap, "setPixels", argb, width, height);
    free(argb);
    return result;
}

#define DEVELOP_PARAMS jfloat exposure, jfloat contrast, jfloat highlights, jfloat shadows, jfloat whites, \
    jfloat blacks, jfloat band_eq, jfloat saturation, jfloat vivid, jfloat temperature, jint tint, jfloat sharpness, \
    jfloat nr, jfloat vignette, jfloat tone_level, jfloat tone_range, jint in_co, jint total_in, jboolean is_pre, \
    jint start_quality, jfloat lut_intensity, jint lut_length, jfloatArray lut, jfloat threshold, jfloatArray curve, \
    jfloat curve_intensity, jboolean is_mono, jboolean hist_eq, jint red_eq, jfloatArray red_eqa, jint green_eq, \
    jfloatArray green_eqa, jint blue_eq, jfloatArray blue_eqa, jint lbp, jfloatArray flbp, jboolean three_parts, \
    jobject cancel

JNIEXPORT jint JNICALL FILTER(nativeCnv2)(JNIEnv *env, jobject self, jobject assets, jobject bitmap,
        jint color_space, jfloatArray wb, DEVELOP_PARAMS) {
    return develop(env, bitmap, 0, exposure, contrast, saturation, lut_intensity, lut_length, lut, is_mono);
}

JNIEXPORT jint JNICALL FILTER(nativeCnv2RGB)(JNIEnv *env, jobject self, jobject assets, jobject bitmap,
        jint color_space, jfloatArray wb, DEVELOP_PARAMS) {
    return develop(env, bitmap, 0, exposure, contrast, saturation, lut_intensity, lut_length, lut, is_mono);
}

JNIEXPORT jint JNICALL FILTER(nativeCnv2YUV)(JNIEnv *env, jobject self, jobject assets, jobject bitmap,
        jint color_space, jfloatArray wb, jboolean full_size, jint full_size_length, DEVELOP_PARAMS) {
    return develop(env, bitmap, 1, exposure, contrast, saturation, lut_intensity, lut_length, lut, is_mono);
}
