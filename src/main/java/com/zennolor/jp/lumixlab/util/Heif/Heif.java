/*
 * Exposes one shared instance whose native methods read an image file by path, either decoding it
 * to an RGB48 byte array or reporting its bits per pixel.
 */
package com.zennolor.jp.lumixlab.util.Heif;

public class Heif {

    private Heif() {
        // Only the static initializer can construct the instance; any later construction throws.
        if (instance != null) {
            throw new IllegalStateException("Already instantiated");
        }
    }

    public static final Heif instance = new Heif();


    public native byte[] decodeToRgb48ByteArray(String filepath, int[] width, int[] height);
    public native int getBitsPerPixel(String filepath);

}
