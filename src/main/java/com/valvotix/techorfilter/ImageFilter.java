/*
 * Exposes a Java entry point to a native image library: the static initializer loads the library,
 * and each public method either forwards its arguments to a private native method or is itself
 * native. The read, decode and convert wrappers pass the caller's arrays and bitmap straight
 * through by reference, so the native code works on the caller's own objects. The three convert
 * variants share one long parameter list and differ only in the native routine they reach, and in
 * how the YUV variant fills two extra slots and the final flag. The class holds no fields, so an
 * instance carries no Java-side state.
 */
package com.valvotix.techorfilter;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

public class ImageFilter {

    static{
        // Runs once when the class is first initialized, before any native method can be called;
        // if the library cannot be found or linked, System.loadLibrary throws UnsatisfiedLinkError
        // and the class cannot be used.
        System.loadLibrary("techorfilter");
    }

    /**
     * Declares no methods; its instances are only handed through to the native methods as their
     * last argument.
     */
    public interface CancelCallback {
    }

    /**
     * Constructor
     */
    public ImageFilter() {
        // Only logs under this filter's tag; construction allocates nothing, since the static
        // block has already loaded the library.
        Log.d("VALVOTIX_Filter", "ImageFilter's constractor");
    }

    /**
     * Returns the native String unchanged and passes the four arrays by reference, so the arrays
     * the caller holds are the same ones the native code sees.
     */
    public final String readExifAndUnpack(byte[] rawData, float[] rawExif, int[] ratios, float[] thumb, CancelCallback cancelCallback) {
        return nativeReadExifAndUnpack(rawData, rawExif, ratios, thumb, cancelCallback);
    }

    /**
     * Arguments are not forwarded slot for slot: the nativeIso and nativeWb slots always get 0,
     * containMustBlack, compression and inputOffset fill the next three int slots in that order,
     * blend fills cfa_layout and the last array fills ColorMatrix. The int the native call returns
     * is dropped, so callers get back only the arrays they passed in.
     */
    public final void getRawDecodeLens(AssetManager assets, int[] ratios, int containMustBlack, int compression, int inputOffset, float[] blend, float[] pareja_para_blend, CancelCallback cancellationSignal) {
        nativeGetRawDecodeLens(assets, ratios, 0, 0, containMustBlack, compression, inputOffset, blend, pareja_para_blend, cancellationSignal);
    }

    /**
     * imageFilter native function : unpack raw
     */
    private native String nativeReadExifAndUnpack(byte[] rawData, float[] rawExif,
                                                  int[] ratios, float[] thumb, CancelCallback cancellationSignal);

    /**
     * Receives ratios from getRawDecodeLens in its lens slot, so both names refer to the same
     * array.
     */
    private native int nativeGetRawDecodeLens(AssetManager assets, int[] lens,
                                              int nativeIso, int nativeWb, int initTempB_G, int initTempB_G2, int initTinG_M, float[] cfa_layout,
                                              float[] ColorMatrix, CancelCallback cancellationSignal);


    /**
     * Forwards every argument to nativeCnv2 in the same order, including threeParts and
     * cancelCallback, hands the bitmap over as is and drops the int result.
     */
    public final void convert(AssetManager assetManager, Bitmap bitmap, int colorSpace, float[] whitebalancecoeff,
                        float autotoExposure, float contrast, float highlights, float shadows, float whites, float blacks, float bandEQ, float saturation, float colorVivid, float tempreture, int tint, float sharpness, float nr, float vignetteRatio,
                        float toneLevel, float toneRange, int inCo, int totalIn, boolean isPre, int startQuality, float lutIntensity, int lutBytesLength, float[] lut, float threshold, float[] curve, float curveIntensity, boolean isMono, boolean histEq, int redEQ, float[] redEQa, int greenEQ, float[] greenEQa, int blueEQ, float[] blueEQa, int lbp, float[] flbp, boolean threeParts, CancelCallback cancelCallback) {

        this.nativeCnv2(assetManager, bitmap, colorSpace, whitebalancecoeff,
                autotoExposure, contrast, highlights, shadows, whites, blacks, bandEQ, saturation, colorVivid, tempreture, tint, sharpness, nr, vignetteRatio,
                toneLevel, toneRange, inCo, totalIn, isPre, startQuality, lutIntensity, lutBytesLength, lut, threshold, curve, curveIntensity, isMono, histEq, redEQ, redEQa, greenEQ, greenEQa, blueEQ, blueEQa, lbp, flbp, threeParts, cancelCallback);

    }

    /**
     * The parameter order must match convert and convertRGB exactly, because both forward by
     * position and a swap between the many adjacent float parameters would still compile.
     */
    private native int nativeCnv2(AssetManager assetManager, Bitmap bitmap, int colorSpace, float[] whitebalancecoeff,
                                  float autotoExposure, float contrast, float highlights, float shadows, float whites, float blacks, float bandEQ, float saturation, float colorVivid, float tempreture, int tint, float sharpness, float nr, float vignetteRatio,
                                  float toneLevel, float toneRange, int inCo, int totalIn, boolean isPre, int startQuality, float lutIntensity, int lutBytesLength, float[] lut, float threshold, float[] curve, float curveIntensity, boolean isMono, boolean histEq, int redEQ, float[] redEQa, int greenEQ, float[] greenEQa, int blueEQ, float[] blueEQa, int lbp, float[] flbp, boolean threeParts, CancelCallback cancelCallback);

    /**
     * Forwards exactly as convert does, but to nativeCnv2RGB; the two differ only in the native
     * routine they reach.
     */
    public final void convertRGB(AssetManager assetManager, Bitmap bitmap, int colorSpace, float[] whitebalancecoeff,
                        float autotoExposure, float contrast, float highlights, float shadows, float whites, float blacks, float bandEQ, float saturation, float colorVivid, float tempreture, int tint, float sharpness, float nr, float vignetteRatio,
                        float toneLevel, float toneRange, int inCo, int totalIn, boolean isPre, int startQuality, float lutIntensity, int lutBytesLength, float[] lut, float threshold, float[] curve, float curveIntensity, boolean isMono, boolean histEq, int redEQ, float[] redEQa, int greenEQ, float[] greenEQa, int blueEQ, float[] blueEQa, int lbp, float[] flbp, boolean threeParts, CancelCallback cancelCallback) {

        this.nativeCnv2RGB(assetManager, bitmap, colorSpace, whitebalancecoeff,
                autotoExposure, contrast, highlights, shadows, whites, blacks, bandEQ, saturation, colorVivid, tempreture, tint, sharpness, nr, vignetteRatio,
                toneLevel, toneRange, inCo, totalIn, isPre, startQuality, lutIntensity, lutBytesLength, lut, threshold, curve, curveIntensity, isMono, histEq, redEQ, redEQa, greenEQ, greenEQa, blueEQ, blueEQa, lbp, flbp, threeParts, cancelCallback);

    }

    private native int nativeCnv2RGB(AssetManager assetManager, Bitmap bitmap, int colorSpace,
                                     float[] whitebalancecoeff, float autotoExposure, float contrast, float highlights, float shadows, float whites, float blacks, float bandEQ, float saturation, float colorVivid, float tempreture, int tint, float sharpness, float nr, float vignetteRatio,
                                     float toneLevel, float toneRange, int inCo, int totalIn, boolean isPre, int startQuality, float lutIntensity, int lutBytesLength, float[] lut, float threshold, float[] curve, float curveIntensity, boolean isMono, boolean histEq, int redEQ, float[] redEQa, int greenEQ, float[] greenEQa, int blueEQ, float[] blueEQa, int lbp, float[] flbp, boolean threeParts, CancelCallback cancelCallback);

    public final void convertYUV(AssetManager assetManager, Bitmap bitmap, int colorSpace, float[] whitebalancecoeff, boolean isFullSize, int fullSizeBytesLength,
                        float autotoExposure, float contrast, float highlights, float shadows, float whites, float blacks, float bandEQ, float saturation, float colorVivid, float tempreture, int tint, float sharpness, float nr, float vignetteRatio,
                        float toneLevel, float toneRange, int inCo, int totalIn, boolean isPre, int startQuality, float lutIntensity, int lutBytesLength, float[] lut, float threshold, float[] curve, float curveIntensity, boolean isMono, boolean histEq, int redEQ, float[] redEQa, int greenEQ, float[] greenEQa, int blueEQ, float[] blueEQa, int lbp, float[] flbp, CancelCallback cacncelCallback) {
        // Inserts isFullSize and fullSizeBytesLength right after whitebalancecoeff and always
        // passes true for threeParts, because this wrapper takes no such parameter; all other
        // arguments keep their order and the int result is dropped.
        this.nativeCnv2YUV(assetManager, bitmap, colorSpace, whitebalancecoeff,
                isFullSize, fullSizeBytesLength, autotoExposure, contrast, highlights, shadows, whites, blacks, bandEQ, saturation, colorVivid, tempreture, tint, sharpness, nr, vignetteRatio,
                toneLevel, toneRange, inCo, totalIn, isPre, startQuality, lutIntensity, lutBytesLength, lut, threshold, curve, curveIntensity, isMono, histEq, redEQ, redEQa, greenEQ, greenEQa, blueEQ, blueEQa, lbp, flbp, true, cacncelCallback);
    }

    private native int nativeCnv2YUV(AssetManager assetManager, Bitmap bitmap, int colorSpace,
                                     float[] whitebalancecoeff, boolean isFullSize, int fullSizeBytesLength,
                                     float autotoExposure, float contrast, float highlights, float shadows, float whites, float blacks, float bandEQ, float saturation, float colorVivid, float tempreture, int tint, float sharpness, float nr, float vignetteRatio,
                                     float toneLevel, float toneRange, int inCo, int totalIn, boolean isPre, int startQuality, float lutIntensity, int lutBytesLength, float[] lut, float threshold, float[] curve, float curveIntensity, boolean isMono, boolean histEq, int redEQ, float[] redEQa, int greenEQ, float[] greenEQa, int blueEQ, float[] blueEQa, int lbp, float[] flbp, boolean threeParts, CancelCallback cacncelCallback);

    /**
     * Takes one float buffer each for the Y, U and V planes, each paired with the length given
     * just before it.
     */
    public native void setPhotoStyleLUT(int frameSize, int validBufferLengthY, float[] bufferY,
                                        int buffLengthU, float[] bufferU, int buffLengthV, float[] bufferV);

    public native void initPhotoStyleLUT();

    /**
     * Takes one array of pixel bytes with its width, height and stride; the YUV counterpart below
     * takes separate Y and U arrays instead.
     */
    public native void initRGBArray(int frameSize, byte[] in, int width, int height, int stride, boolean isPre);

    public native void initYUVArray(int frameSize, byte[] inY, byte[] inU, int width, int height, int stride, boolean isPre);

    public native void setHSLorSPLTone(float[] shs, int leftBase);

    public native void getUseToneL(int toneLive, float[] data, int length, float[] flb, float mustBlackFactor, float compression);

    public native void calcDBBMinMax(int w, float factor, float[] containMustBlack);

    /**
     * Takes no arguments, so whatever it frees is held on the native side, since this class has no
     * fields.
     */
    public native void freeAllImageData();

}
