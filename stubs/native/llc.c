/*
 * Stand-in for libllc: the format checks, EXIF and rating natives of LlcApplication and the two of
 * util.Heif.Heif (which loads no library of its own), by plain file reading (exif.c).
 * - isHeic, getInfo: the HEIF brand in the ftyp box and the image extent (ispe).
 * - getExifInfo, getRW2Info, getJpegExifLutInfo, getMP4ExifInfo, getPhotostyleInfo: the file's
 *   EXIF tags are put into the application object's fields (make, modelOriginal, iso, ...);
 *   the other parameters are placeholders that the callers fill with "" and -1.
 * - getExifData: the bytes of a HEIF file's Exif item.
 * - ratings: the xmp:Rating of the file's XMP packet; writing changes it in place, and a video
 *   without one gets an XMP 'uuid' box appended.
 * - toRgba, decodeToRgb48ByteArray: no HEVC decoder here; the picture is filled with the mean level
 *   of the coded bytes. imagesToRgba copies packed RGBA rows into the bitmap.
 */
#include <fcntl.h>
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#include "bitmap.h"
#include "exif.h"

#define APP(name) Java_com_zennolor_jp_lumixlab_LlcApplication_##name

static void set_string(JNIEnv *env, jobject obj, const char *name, const char *value) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "Ljava/lang/String;");
    if (id) (*env)->SetObjectField(env, obj, id, (*env)->NewStringUTF(env, value));
    else (*env)->ExceptionClear(env);
}

static void set_int(JNIEnv *env, jobject obj, const char *name, int value) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "I");
    if (id) (*env)->SetIntField(env, obj, id, value);
    else (*env)->ExceptionClear(env);
}

/* Puts what exif_read found into the application object's EXIF fields. */
static void put_exif(JNIEnv *env, jobject app, const struct exif *e) {
    set_string(env, app, "dataTimeOriginal", e->date_time);
    set_string(env, app, "modelOriginal", e->model);
    set_string(env, app, "make", e->make);
    set_string(env, app, "artist", e->artist);
    set_string(env, app, "lensInfo", e->lens);
    set_string(env, app, "shutterSpeed", e->shutter);
    set_string(env, app, "iso", e->iso);
    set_string(env, app, "fNumber", e->f_number);
    set_string(env, app, "exposure", e->exposure);
    set_string(env, app, "focus", e->focus);
    set_string(env, app, "focus35", e->focus35);
    set_int(env, app, "orientation", e->orientation);
    set_int(env, app, "photoStyle", e->photo_style);
    set_int(env, app, "width", e->width);
    set_int(env, app, "height", e->height);
}

static int file_exif(JNIEnv *env, jobject app, jstring path) {
    size_t len;
    struct exif e;
    if (path == NULL) return -1;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    unsigned char *data = map_file(name, &len);
    (*env)->ReleaseStringUTFChars(env, path, name);
    int result = data ? exif_read(data, len, &e) : -1;
    if (result == 0) put_exif(env, app, &e);
    unmap_file(data, len);
    return result;
}

static jbyte *array_bytes(JNIEnv *env, jbyteArray array, jlong size, size_t *len) {
    if (array == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, array);
    *len = size >= 0 && size < n ? (size_t) size : (size_t) n;
    return (*env)->GetByteArrayElements(env, array, NULL);
}

static int mean_level(const unsigned char *data, size_t len) {
    unsigned long long sum = 0;
    for (size_t i = 0; i < len; i++) sum += data[i];
    return len ? (int) (sum / len) : 0;
}

JNIEXPORT jboolean JNICALL APP(isHeic)(JNIEnv *env, jobject self, jlong size, jbyteArray array) {
    size_t len;
    jbyte *data = array_bytes(env, array, size, &len);
    if (data == NULL) return JNI_FALSE;
    int heif = heif_check((unsigned char *) data, len);
    (*env)->ReleaseByteArrayElements(env, array, data, JNI_ABORT);
    return heif ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL APP(getInfo)(JNIEnv *env, jobject self, jobject bean, jlong size, jbyteArray array) {
    size_t len;
    int width, height;
    jbyte *data = array_bytes(env, array, size, &len);
    if (data == NULL || bean == NULL) return JNI_FALSE;
    int found = heif_size((unsigned char *) data, len, &width, &height) == 0;
    (*env)->ReleaseByteArrayElements(env, array, data, JNI_ABORT);
    if (!found) return JNI_FALSE;
    jclass cls = (*env)->GetObjectClass(env, bean);
    (*env)->CallVoidMethod(env, bean, (*env)->GetMethodID(env, cls, "addHeifSize", "(II)V"), width, height);
    (*env)->CallVoidMethod(env, bean, (*env)->GetMethodID(env, cls, "setFrameNum", "(I)V"), 1);
    return (*env)->ExceptionCheck(env) ? JNI_FALSE : JNI_TRUE;
}

/* Stand-in for HEVC decoding: the bitmap gets the mean level of the coded bytes as a grey. */
JNIEXPORT jboolean JNICALL APP(toRgba)(JNIEnv *env, jobject self, jlong size, jbyteArray array, jobject bitmap) {
    size_t len;
    int width, height, level = -1;
    jbyte *data = array_bytes(env, array, size, &len);
    if (data == NULL) return JNI_FALSE;
    if (heif_check((unsigned char *) data, len)) level = mean_level((unsigned char *) data, len);
    (*env)->ReleaseByteArrayElements(env, array, data, JNI_ABORT);
    if (level < 0 || bitmap_size(env, bitmap, &width, &height) != 0) return JNI_FALSE;
    jint *argb = malloc(sizeof(jint) * width * height);
    if (argb == NULL) return JNI_FALSE;
    for (long i = 0; i < (long) width * height; i++) argb[i] = 0xFF000000 | level * 0x010101;
    int ok = bitmap_pixels(env, bitmap, "setPixels", argb, width, height) == 0;
    free(argb);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* Packed RGBA rows of the given width into the bitmap (as far as both reach). */
JNIEXPORT jboolean JNICALL APP(imagesToRgba)(JNIEnv *env, jobject self, jint src_width, jlong size,
                                             jbyteArray array, jobject bitmap) {
    size_t len;
    int width, height;
    if (src_width <= 0 || bitmap_size(env, bitmap, &width, &height) != 0) return JNI_FALSE;
    jbyte *data = array_bytes(env, array, size, &len);
    if (data == NULL) return JNI_FALSE;
    const unsigned char *rgba = (unsigned char *) data;
    jint *argb = calloc((size_t) width * height, sizeof(jint));
    long rows = (long) (len / 4 / src_width);
    for (long y = 0; argb && y < height && y < rows; y++)
        for (long x = 0; x < width && x < src_width; x++) {
            const unsigned char *p = rgba + (y * src_width + x) * 4;
            argb[y * width + x] = (jint) ((unsigned) p[3] << 24 | p[0] << 16 | p[1] << 8 | p[2]);
        }
    (*env)->ReleaseByteArrayElements(env, array, data, JNI_ABORT);
    int ok = argb && rows > 0 && bitmap_pixels(env, bitmap, "setPixels", argb, width, height) == 0;
    free(argb);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* ---- EXIF fields ---- */

JNIEXPORT jboolean JNICALL APP(getExifInfo)(JNIEnv *env, jobject self, jstring path, jstring english,
        jstring japanese, jint mode_use, jint user_index, jint normal_map, jint mode_number, jint col_inv,
        jint ary_numb) {
    return file_exif(env, self, path) == 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL APP(getRW2Info)(JNIEnv *env, jobject self, jstring path, jstring date_time, jstring model,
        jstring make, jstring shutter, jstring iso, jstring f_number, jstring exposure, jstring focus, jint orientation,
        jstring lut1, jint lut1_value, jstring lut2, jint lut2_value, jint af_mode, jint af_detection, jstring creator,
        jstring artist) {
    return file_exif(env, self, path);
}

JNIEXPORT jint JNICALL APP(getJpegExifLutInfo)(JNIEnv *env, jobject self, jstring path, jint orientation, jstring creator,
        jstring make, jint photo_style, jstring lut1, jint lut1_value, jstring lut2, jstring shutter, jstring iso,
        jint af_mode, jint af_details, jstring f_number, jstring exposure) {
    return file_exif(env, self, path);
}

JNIEXPORT jint JNICALL APP(getMP4ExifInfo)(JNIEnv *env, jobject self, jstring path, jstring date_time, jstring model,
        jstring make, jint orientation, jstring shutter, jstring iso, jstring f_number, jstring exposure, jstring focus,
        jstring focus35, jstring lens, jint photo_style, jstring lut1, jint lut1_value, jstring lut2, jint lut2_value,
        jstring creator, jint af_mode, jint af_detection, jstring soft_version, jstring lens_version) {
    return file_exif(env, self, path);
}

JNIEXPORT jint JNICALL APP(getPhotostyleInfo)(JNIEnv *env, jobject self, jbyteArray array, jint width, jint height,
        jstring value, jstring make, jint orientation, jstring artist, jint photo_style, jstring user_grid, jstring creator,
        jstring focus_mode, jint af_mode, jint af_details, jstring f_number, jstring exposure) {
    size_t len;
    struct exif e;
    jbyte *data = array_bytes(env, array, -1, &len);
    if (data == NULL) return -1;
    int result = exif_read((unsigned char *) data, len, &e);
    (*env)->ReleaseByteArrayElements(env, array, data, JNI_ABORT);
    if (result == 0) put_exif(env, self, &e);
    return result;
}

JNIEXPORT jbyteArray JNICALL APP(getExifData)(JNIEnv *env, jobject self, jstring path) {
    size_t len, item_len;
    jbyteArray result = NULL;
    if (path == NULL) return NULL;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    unsigned char *data = map_file(name, &len);
    (*env)->ReleaseStringUTFChars(env, path, name);
    const unsigned char *item = data ? heif_exif_item(data, len, &item_len) : NULL;
    if (item && (result = (*env)->NewByteArray(env, (jsize) item_len)) != NULL)
        (*env)->SetByteArrayRegion(env, result, 0, (jsize) item_len, (const jbyte *) item);
    unmap_file(data, len);
    return result;
}

/* ---- ratings (XMP) ---- */

static const char *rating_tags[] = {"<xmp:Rating>", "xmp:Rating=\""};

/* Offset of the rating digit in the file's XMP packet, or -1. */
static long rating_offset(const unsigned char *data, size_t len) {
    for (int k = 0; k < 2; k++) {
        const unsigned char *p = find_bytes(data, len, rating_tags[k], strlen(rating_tags[k]));
        if (p) return p - data + (long) strlen(rating_tags[k]);
    }
    return -1;
}

static int rating_read(JNIEnv *env, jstring path) {
    size_t len;
    if (path == NULL) return -1;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    unsigned char *data = map_file(name, &len);
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (data == NULL) return -1;
    long at = rating_offset(data, len);
    int rating = at >= 0 && (size_t) at < len ? atoi((const char *) data + at) : 0;
    unmap_file(data, len);
    return rating;
}

/* Changes the rating digit in place; a file without one gets an XMP box appended if append. */
static int rating_write(JNIEnv *env, jstring path, int rating, int append) {
    static const unsigned char xmp_uuid[16] = {0xBE, 0x7A, 0xCF, 0xCB, 0x97, 0xA9, 0x42, 0xE8,
                                               0x9C, 0x71, 0x99, 0x94, 0x91, 0xE3, 0xAF, 0xAC};
    size_t len;
    int result = -1;
    if (path == NULL || rating < 0 || rating > 9) return -1;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    unsigned char *data = map_file(name, &len);
    long at = data ? rating_offset(data, len) : -1;
    unmap_file(data, len);
    int fd = data ? open(name, O_WRONLY) : -1;
    char digit = (char) ('0' + rating);
    if (fd >= 0 && at >= 0) {
        result = pwrite(fd, &digit, 1, at) == 1 ? 0 : -1;
    } else if (fd >= 0 && append) {
        char packet[512];
        int n = snprintf(packet, sizeof packet,
                "<?xpacket begin=\"\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?><x:xmpmeta xmlns:x=\"adobe:ns:meta/\">"
                "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"><rdf:Description rdf:about=\"\""
                " xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\"><xmp:Rating>%c</xmp:Rating></rdf:Description>"
                "</rdf:RDF></x:xmpmeta><?xpacket end=\"w\"?>", digit);
        unsigned size = 8 + 16 + (unsigned) n;
        unsigned char header[24] = {size >> 24, size >> 16 & 0xFF, size >> 8 & 0xFF, size & 0xFF, 'u', 'u', 'i', 'd'};
        memcpy(header + 8, xmp_uuid, 16);
        result = pwrite(fd, header, 24, (off_t) len) == 24 && pwrite(fd, packet, n, (off_t) len + 24) == n ? 0 : -1;
    }
    if (fd >= 0) close(fd);
    (*env)->ReleaseStringUTFChars(env, path, name);
    return result;
}

JNIEXPORT jint JNICALL APP(readImgRatingJni)(JNIEnv *env, jobject self, jstring path) {
    return rating_read(env, path);
}

JNIEXPORT jint JNICALL APP(readVideoRatingJni)(JNIEnv *env, jobject self, jstring path) {
    return rating_read(env, path);
}

JNIEXPORT jint JNICALL APP(writeImgRatingJni)(JNIEnv *env, jobject self, jstring path, jint rating) {
    return rating_write(env, path, rating, 0);
}

JNIEXPORT jint JNICALL APP(writeVideoRatingJni)(JNIEnv *env, jobject self, jstring path, jint rating) {
    return rating_write(env, path, rating, 1);
}

/* The file's XMP packet as text, or "" when it has none. */
JNIEXPORT jstring JNICALL APP(readHeifRating)(JNIEnv *env, jobject self, jstring path) {
    size_t len;
    char *text = NULL;
    if (path == NULL) return (*env)->NewStringUTF(env, "");
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    unsigned char *data = map_file(name, &len);
    (*env)->ReleaseStringUTFChars(env, path, name);
    const unsigned char *start = find_bytes(data, len, "<x:xmpmeta", 10), *end = NULL;
    if (start) end = find_bytes(start, data + len - start, "</x:xmpmeta>", 12);
    if (end && (text = malloc(end + 12 - start + 1)) != NULL) {
        memcpy(text, start, end + 12 - start);
        text[end + 12 - start] = 0;
    }
    unmap_file(data, len);
    jstring result = (*env)->NewStringUTF(env, text ? text : "");
    free(text);
    return result;
}

/* ---- util.Heif.Heif ---- */

/* Stand-in for HEVC decoding: 16-bit RGB at the image's size, every sample at the mean level. */
JNIEXPORT jbyteArray JNICALL Java_com_zennolor_jp_lumixlab_util_Heif_Heif_decodeToRgb48ByteArray(
        JNIEnv *env, jobject self, jstring path, jintArray width_out, jintArray height_out) {
    size_t len;
    int width, height;
    jbyteArray result = NULL;
    if (path == NULL) return NULL;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    unsigned char *data = map_file(name, &len);
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (data && heif_size(data, len, &width, &height) == 0) {
        size_t bytes = (size_t) width * height * 6;
        unsigned char *rgb = malloc(bytes);
        int level = mean_level(data, len);
        for (size_t i = 0; rgb && i < bytes; i++) rgb[i] = (unsigned char) level;
        if (rgb && (result = (*env)->NewByteArray(env, (jsize) bytes)) != NULL) {
            (*env)->SetByteArrayRegion(env, result, 0, (jsize) bytes, (jbyte *) rgb);
            if (width_out) (*env)->SetIntArrayRegion(env, width_out, 0, 1, &width);
            if (height_out) (*env)->SetIntArrayRegion(env, height_out, 0, 1, &height);
        }
        free(rgb);
    }
    unmap_file(data, len);
    return result;
}

/* Bits per channel from the HEIF 'pixi' property (8 when absent), -1 for other files. */
JNIEXPORT jint JNICALL Java_com_zennolor_jp_lumixlab_util_Heif_Heif_getBitsPerPixel(
        JNIEnv *env, jobject self, jstring path) {
    size_t len;
    int bits = -1;
    if (path == NULL) return -1;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    unsigned char *data = map_file(name, &len);
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (data && heif_check(data, len)) {
        const unsigned char *pixi = find_bytes(data, len, "pixi", 4);
        bits = pixi && pixi + 10 <= data + len && pixi[8] > 0 ? pixi[9] : 8;
    }
    unmap_file(data, len);
    return bits;
}
