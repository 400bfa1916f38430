/*
 * Maps codes 1 to 14 onto R.drawable resources, one distinct drawable per key; keys 1 to 13 form
 * one named sequence and 14 stands apart. Other keys return null.
 */
package app.camera;

import com.zennolor.jp.lumixlab.R;
import java.util.HashMap;

public final class ExposureIconMap extends HashMap<Integer, Integer> {

    public ExposureIconMap() {
        put(1, R.drawable.ic_ilv_ev_m30);
        put(2, R.drawable.ic_ilv_ev_m25);
        put(3, R.drawable.ic_ilv_ev_m20);
        put(4, R.drawable.ic_ilv_ev_m15);
        put(5, R.drawable.ic_ilv_ev_m10);
        put(6, R.drawable.ic_ilv_ev_m05);
        put(7, R.drawable.ic_ilv_ev_00);
        put(8, R.drawable.ic_ilv_ev_p05);
        put(9, R.drawable.ic_ilv_ev_p10);
        put(10, R.drawable.ic_ilv_ev_p15);
        put(11, R.drawable.ic_ilv_ev_p20);
        put(12, R.drawable.ic_ilv_ev_p25);
        put(13, R.drawable.ic_ilv_ev_p30);
        put(14, R.drawable.ic_ilv_exposure);
    }
}
