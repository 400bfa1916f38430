/*
 * Maps a width-to-height ratio to its display label, for example 16/9 ≈ 1.7777778 gives "16:9". A
 * lookup needs the exact float key, so a computed ratio must round to the same value.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.HashMap;

public final class AspectRatioLabels extends HashMap<Float, String> {
    public AspectRatioLabels(RemoteShootingActivity activity) {
        this.put(1.3333334F, "4:3");
        this.put(1.5F, "3:2");
        this.put(1.7777778F, "16:9");
        this.put(1.0F, "1:1");
        this.put(2.7083333F, "65:24");
        this.put(2.0F, "2:1");
    }
}
