/*
 * Maps codes 1 to 14 onto R.drawable resources, one distinct drawable per key, with the same key
 * range as ExposureIconMap but a different drawable set; keys 1 to 13 form one named sequence.
 */
package app.camera;

import com.zennolor.jp.lumixlab.R;
import java.util.HashMap;

public final class ExposureIconAltMap extends HashMap<Integer, Integer> {

    public ExposureIconAltMap() {
        put(1, R.drawable.ic_exposure_m3_0);
        put(2, R.drawable.ic_exposure_m2_5);
        put(3, R.drawable.ic_exposure_m2_0);
        put(4, R.drawable.ic_exposure_m1_5);
        put(5, R.drawable.ic_exposure_m1_0);
        put(6, R.drawable.ic_exposure_m0_5);
        put(7, R.drawable.ic_exposure_0_0);
        put(8, R.drawable.ic_exposure_p0_5);
        put(9, R.drawable.ic_exposure_p1_0);
        put(10, R.drawable.ic_exposure_p1_5);
        put(11, R.drawable.ic_exposure_p2_0);
        put(12, R.drawable.ic_exposure_p2_5);
        put(13, R.drawable.ic_exposure_p3_0);
        // Key 14 lies outside the 1 to 13 sequence; any key above 14 or below 1 returns null.
        put(14, R.drawable.ic_exposure_none);
    }
}
