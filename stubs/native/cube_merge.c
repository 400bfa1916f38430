/*
 * Stand-in for libcube_merge: the LUT work of LlcApplication, done for real.
 * mergeCubeFiles reads two .cube files and writes the LUT that applies A, then B (B sampled
 * trilinearly at A's outputs), at A's size; it returns 0 on success. convertToCube writes the
 * .cube file of a LUT bitmap in the app's layout (N*N wide, N high: record i is pixel (i mod N*N,
 * i / N*N), as AppUtilManager.parseCubeLut and GPUImageLUTFilter read it), with the photo style
 * id in a "#LUMIXPHOTOSTYLE" line when one is given.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "bitmap.h"

/* Reads a .cube file: LUT_3D_SIZE N, then N*N*N "r g b" records, red fastest. */
static float *cube_read(const char *path, int *size) {
    FILE *file = fopen(path, "r");
    char line[256];
    float *lut = NULL;
    long count = 0, total = 0;
    if (file == NULL) return NULL;
    *size = 0;
    while (fgets(line, sizeof line, file)) {
        float r, g, b;
        for (char *c = line; *c; c++) if (*c == ',') *c = '.';
        if (sscanf(line, " LUT_3D_SIZE %d", size) == 1 && lut == NULL && *size > 1 && *size <= 256) {
            total = (long) *size * *size * *size;
            lut = malloc(total * 3 * sizeof(float));
        } else if (lut && sscanf(line, "%f %f %f", &r, &g, &b) == 3) {
            if (count == total) { count++; break; }
            lut[count * 3] = r;
            lut[count * 3 + 1] = g;
            lut[count * 3 + 2] = b;
            count++;
        }
    }
    fclose(file);
    if (lut && count != total) { free(lut); lut = NULL; }
    return lut;
}

static int cube_write(const char *path, const char *title, const char *photo_style, int size, const float *lut) {
    FILE *file = fopen(path, "w");
    if (file == NULL) return -1;
    fprintf(file, "TITLE \"%s\"\n", title);
    if (photo_style && *photo_style) fprintf(file, "#LUMIXPHOTOSTYLE %s\n", photo_style);
    fprintf(file, "LUT_3D_SIZE %d\n\n", size);
    for (long i = 0; i < (long) size * size * size; i++)
        fprintf(file, "%.6f %.6f %.6f\n", lut[i * 3], lut[i * 3 + 1], lut[i * 3 + 2]);
    return fclose(file) == 0 ? 0 : -1;
}

/* The colour that the LUT gives for c, interpolated between its eight nearest entries. */
static void cube_sample(const float *lut, int size, const float *c, float *out) {
    int base[3];
    float frac[3];
    for (int k = 0; k < 3; k++) {
        float v = fminf(fmaxf(c[k], 0.0f), 1.0f) * (size - 1);
        base[k] = (int) v < size - 1 ? (int) v : size - 2;
        frac[k] = v - base[k];
    }
    out[0] = out[1] = out[2] = 0.0f;
    for (int corner = 0; corner < 8; corner++) {
        float weight = 1.0f;
        long index = 0, step = 1;
        for (int k = 0; k < 3; k++, step *= size) {
            int up = corner >> k & 1;
            weight *= up ? frac[k] : 1.0f - frac[k];
            index += (base[k] + up) * step;
        }
        for (int k = 0; k < 3; k++) out[k] += weight * lut[index * 3 + k];
    }
}

JNIEXPORT jint JNICALL Java_com_zennolor_jp_lumixlab_LlcApplication_mergeCubeFiles(
        JNIEnv *env, jobject self, jstring a_path, jstring b_path, jstring out_path) {
    if (a_path == NULL || b_path == NULL || out_path == NULL) return -1;
    const char *a_name = (*env)->GetStringUTFChars(env, a_path, NULL);
    const char *b_name = (*env)->GetStringUTFChars(env, b_path, NULL);
    const char *out_name = (*env)->GetStringUTFChars(env, out_path, NULL);
    int a_size, b_size, result = -1;
    float *a = cube_read(a_name, &a_size), *b = cube_read(b_name, &b_size);
    if (a && b) {
        for (long i = 0; i < (long) a_size * a_size * a_size; i++) {
            float c[3] = {a[i * 3], a[i * 3 + 1], a[i * 3 + 2]};
            cube_sample(b, b_size, c, a + i * 3);
        }
        result = cube_write(out_name, "Merged", NULL, a_size, a);
    }
    free(a);
    free(b);
    (*env)->ReleaseStringUTFChars(env, a_path, a_name);
    (*env)->ReleaseStringUTFChars(env, b_path, b_name);
    (*env)->ReleaseStringUTFChars(env, out_path, out_name);
    return result;
}

JNIEXPORT jboolean JNICALL Java_com_zennolor_jp_lumixlab_LlcApplication_convertToCube(
        JNIEnv *env, jobject self, jobject bitmap, jstring cube_path, jstring photo_style) {
    int width, height, ok = 0;
    if (cube_path == NULL || bitmap_size(env, bitmap, &width, &height) != 0 || width != height * height)
        return JNI_FALSE;
    jint *argb = malloc(sizeof(jint) * width * height);
    float *lut = malloc(sizeof(float) * 3 * width * height);
    if (argb && lut && bitmap_pixels(env, bitmap, "getPixels", argb, width, height) == 0) {
        for (long i = 0; i < (long) width * height; i++)
            for (int k = 0; k < 3; k++) lut[i * 3 + k] = (argb[i] >> (16 - 8 * k) & 0xFF) / 255.0f;
        const char *path = (*env)->GetStringUTFChars(env, cube_path, NULL);
        const char *style = photo_style ? (*env)->GetStringUTFChars(env, photo_style, NULL) : NULL;
        const char *slash = strrchr(path, '/');
        char title[256];
        snprintf(title, sizeof title, "%s", slash ? slash + 1 : path);
        if (strrchr(title, '.')) *strrchr(title, '.') = 0;
        ok = cube_write(path, title, style, height, lut) == 0;
        if (style) (*env)->ReleaseStringUTFChars(env, photo_style, style);
        (*env)->ReleaseStringUTFChars(env, cube_path, path);
    }
    free(argb);
    free(lut);
    return ok ? JNI_TRUE : JNI_FALSE;
}
