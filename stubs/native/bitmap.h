/*
 * Stand-in helper (shared by the native stand-ins): android.graphics.Bitmap pixels through the
 * bitmap's own Java methods (getWidth, getHeight, getPixels, setPixels), since Robolectric offers
 * no AndroidBitmap_* functions. Pixels are ARGB ints as Bitmap.getPixels gives them.
 */
#ifndef STUB_BITMAP_H
#define STUB_BITMAP_H

#include <jni.h>
#include <stdlib.h>

static int bitmap_size(JNIEnv *env, jobject bitmap, int *width, int *height) {
    if (bitmap == NULL) return -1;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *width = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *height = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    return (*env)->ExceptionCheck(env) || *width <= 0 || *height <= 0 ? -1 : 0;
}

/* Calls getPixels or setPixels(int[] pixels, 0, width, 0, 0, width, height) with argb. */
static int bitmap_pixels(JNIEnv *env, jobject bitmap, const char *method, jint *argb, int width, int height) {
    jintArray array = (*env)->NewIntArray(env, width * height);
    if (array == NULL) return -1;
    jmethodID id = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), method, "([IIIIIII)V");
    if (method[0] == 's') (*env)->SetIntArrayRegion(env, array, 0, width * height, argb);
    (*env)->CallVoidMethod(env, bitmap, id, array, 0, width, 0, 0, width, height);
    if (method[0] == 'g') (*env)->GetIntArrayRegion(env, array, 0, width * height, argb);
    (*env)->DeleteLocalRef(env, array);
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}

#endif
