/*
 * Maps integer codes 1 to 7 onto R.drawable resources and code 77 onto a literal integer; any
 * other key returns null from get.
 */
package app.camera;

import com.zennolor.jp.lumixlab.R;
import java.util.HashMap;

public final class AfIconMap extends HashMap<Integer, Integer> {

    public AfIconMap() {
        put(1, R.drawable.ic_ss_afs_a16);
        put(2, R.drawable.ic_ss_afs_a16_ticket);
        put(3, R.drawable.ic_ss_afs_af1);
        put(4, R.drawable.ic_ss_afs_af2);
        put(5, R.drawable.ic_ss_afs_af3);
        put(6, R.drawable.ic_ss_afs_mf);
        put(7, R.drawable.ic_ss_afs_mf_ticket);
        put(77, 2131233357);
    }
}
