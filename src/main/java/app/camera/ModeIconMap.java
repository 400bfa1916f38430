/*
 * Maps integer codes 1 to 8 onto R.drawable resources; keys 6 to 8 use a differently named
 * drawable set from keys 1 to 5.
 */
package app.camera;

import com.zennolor.jp.lumixlab.R;
import java.util.HashMap;

public final class ModeIconMap extends HashMap<Integer, Integer> {

    public ModeIconMap() {
        put(1, R.drawable.ic_ss_mode_movie);
        put(2, R.drawable.ic_ss_mode_special);
        put(3, R.drawable.ic_ss_mode_program);
        put(4, R.drawable.ic_ss_mode_photo);
        put(5, R.drawable.ic_ss_mode_manual);
        put(6, R.drawable.ic_exposure_mode_s);
        put(7, R.drawable.ic_exposure_mode_a);
        put(8, R.drawable.ic_exposure_mode_i);
    }
}
