/*
 * All members are static. Many are one-line wrappers that share one body: the map builders all
 * call mapOf, the gallery lookups all call valueFor, and the bitmap loaders all call
 * BitmapFactory.decodeFile.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.analytics.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's small string, map and bitmap helpers. Maps keyed by gallery item use the item's file key
 * id, as the screens fill them.
 */
public final class StringUtils {

    /**
     * With the private constructor, no instance can be made; the class serves only as a holder for
     * static methods.
     */
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        // Java string concatenation writes a null argument as "null", so null and "a" give
        // "nulla".
        return first + second;
    }

    /** 5 and "0" give "05". */
    public static String concat(int number, String prefix) {
        // The number comes first in the arguments but is written after prefix, and no width is
        // enforced, so 12 and "0" give "012".
        return prefix + number;
    }

    public static String concat(StringBuilder builder, String middle, String suffix) {
        // The caller's builder is changed, and the result is its whole content, not only the two
        // appended parts.
        return builder.append(middle).append(suffix).toString();
    }

    public static String append(String first, String second) {
        return first + second;
    }

    public static String prepend(String prefix, String value) {
        return prefix + value;
    }

    public static String buildKey(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThree(String first, Object second, String third) {
        // second is written with its toString, so a null object gives "null" between the other two
        // strings.
        return first + second + third;
    }

    public static String surround(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String joinKey(String first, Object second, Object third, String fourth) {
        return first + second + third + fourth;
    }

    /** "0" and 5 give "05". */
    public static String padLeft(int number, String prefix) {
        // Nothing pads to a fixed width; 123 and "0" give "0123".
        return prefix + number;
    }

    public static String prefixNumber(int number, String prefix) {
        return prefix + number;
    }

    /**
     * The number is written once after prefix: 3 and "x" give "x3".
     */
    public static String repeat(int number, String prefix) {
        return prefix + number;
    }

    public static String surroundNumber(int number, String prefix, String suffix) {
        // 7, "[" and "]" give "[7]".
        return prefix + number + suffix;
    }

    public static String wrap(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static StringBuilder joinWith(String first, String second) {
        // A builder is returned so the caller can keep appending before calling toString.
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder startMessage(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /** The string stored in the app's data store under key. */
    public static String getString(String key) {
        // The value is read through app.analytics.PreferenceStore, not through the snapshot class
        // in app.preferences.
        return PreferenceStore.getString(key);
    }

    public static boolean isEmpty(String value) {
        // TextUtils.isEmpty is true for null and for length 0, so a string of spaces counts as not
        // empty here but as blank in isBlank.
        return TextUtils.isEmpty(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isBlank(String value) {
        // trim removes all leading and trailing characters up to the space character, so "  \t"
        // counts as blank.
        return value == null || value.trim().isEmpty();
    }

    /** Photo style codes are compared as the camera sends them. */
    public static int photoStyleCode(int code) {
        return code;
    }

    public static HashMap<String, String> mapOf(String key, String value) {
        // Each call returns a new mutable map with one entry, which callers may go on filling.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> createMap(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> createParamMap(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> newHashMap(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> newMap(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> newSingleEntryMap(String key, String value) {
        return mapOf(key, value);
    }

    /** Adds two entries, each a key followed by its value. */
    public static void putPair(int firstKey, Map map, String firstValue, int secondKey, String secondValue) {
        // With the raw map, the int keys are boxed to Integer. If secondKey equals firstKey, the
        // second value replaces the first.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static Object valueFor(GalleryInfoEntity entity, Map map) {
        // The key is the item's file key id, so null comes back both when the id is absent and
        // when it maps to null.
        return map.get(entity.getFileKeyId());
    }

    public static Object lookup(GalleryInfoEntity entity, Map map) {
        return valueFor(entity, map);
    }

    public static Object get(GalleryInfoEntity entity, Map map) {
        return valueFor(entity, map);
    }

    public static Object findValue(GalleryInfoEntity entity, Map map) {
        return valueFor(entity, map);
    }

    public static Object findByKey(GalleryInfoEntity entity, Map map) {
        return valueFor(entity, map);
    }

    public static Object findEditInfo(GalleryInfoEntity entity, Map map) {
        return valueFor(entity, map);
    }

    public static Object getEditInfoFor(GalleryInfoEntity entity, Map map) {
        return valueFor(entity, map);
    }

    public static Object getFromMap(GalleryInfoEntity entity, Map map) {
        return valueFor(entity, map);
    }

    public static Object findByGalleryInfo(GalleryInfoEntity entity, Map map) {
        return valueFor(entity, map);
    }

    public static FrameEntity findFrame(GalleryInfoEntity entity, Map map) {
        // A value that is not a FrameEntity throws ClassCastException; a missing value passes
        // through as null.
        return (FrameEntity) valueFor(entity, map);
    }

    /** Null when the file is missing or no image. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeBitmapFromPath(String path) {
        // Without BitmapFactory options, the file is decoded at full size.
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Shows the label text and tells whether the row is the selected one. */
    public static boolean setLabelIfPresent(TextView label, int textResId, EditingToolCropListBean bean) {
        // The text is set before the selection is read, so the label is updated even when the
        // caller ignores the result.
        label.setText(textResId);
        return bean.isSelect();
    }

    public static void setIconAndColor(TextView label, int colorResId, ImageView icon, int iconResId) {
        // Context.getColor resolves the color for the label's own context and its theme.
        label.setTextColor(label.getContext().getColor(colorResId));
        icon.setImageResource(iconResId);
    }
}
