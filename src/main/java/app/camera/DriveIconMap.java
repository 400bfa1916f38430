/*
 * Maps integer codes 1 to 7 onto R.drawable resources, one drawable per key; any other key returns
 * null from get.
 */
package app.camera;

import com.zennolor.jp.lumixlab.R;
import java.util.HashMap;

public final class DriveIconMap extends HashMap<Integer, Integer> {

    public DriveIconMap() {
        put(1, R.drawable.ic_ss_dr_single);
        put(2, R.drawable.ic_ss_dr_burst_lo);
        put(3, R.drawable.ic_ss_dr_burst_hi);
        put(4, R.drawable.ic_ss_dr_self_10s);
        put(5, R.drawable.ic_ss_dr_self_2s);
        put(6, R.drawable.ic_ss_dr_self_cus);
        put(7, R.drawable.ic_ss_dr_selfie);
    }
}
