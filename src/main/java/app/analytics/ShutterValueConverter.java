/*
 * Converts a signed shutter value into a clamped index offset from the ordinal of
 * UpdateDialogFragment.SHUTVAL_POS_1.
 */
package app.analytics;

public final class ShutterValueConverter {

    public final static int minIndex = UpdateDialogFragment.SHUTVAL_POS_1.ordinal();
    public final static int maxIndex = UpdateDialogFragment.SHUTVAL_POS_MAX.ordinal();

    /**
     * シャッター値を対応するインデックスに変換する.
     * 結果は 0 から maxIndex - 1 の範囲に収める.
     */
    public static int toShutterIndex(int shv) {
        int absVal = shv < 0 ? -shv : shv;
        // Scales by 3/256 and rounds halves away from zero: 256 gives (30+5)/10 = 3, and −43 gives
        // −1 before minIndex is added.
        int rvtVal = (absVal * 30 / 256 + 5) / 10;
        if (shv < 0) {
            rvtVal = -rvtVal;
        }
        rvtVal += minIndex;
        if (rvtVal < 0) {
            rvtVal = 0;
        } else if (rvtVal > maxIndex - 1) {
            rvtVal = maxIndex - 1;
        }
        return rvtVal;
    }
}
