/*
 * Maps integer codes 1 to 7 onto R.drawable resources, one drawable per key; any other key returns
 * null from get.
 */
package app.camera;

import com.zennolor.jp.lumixlab.R;
import java.util.HashMap;

public final class MeterIconMap extends HashMap<Integer, Integer> {

    public MeterIconMap() {
        put(1, R.drawable.ic_ss_meter_dighlight);
        put(2, R.drawable.ic_ss_meter_multi);
        put(3, R.drawable.ic_ss_meter_center);
        put(4, R.drawable.ic_ss_meter_24mm);
        put(5, R.drawable.ic_ss_meter_spot);
        put(6, R.drawable.ic_ss_meter_obj_trk);
        put(7, R.drawable.ic_ss_meter_iris);
    }
}
