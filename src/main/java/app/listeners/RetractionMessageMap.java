/*
 * Maps the single key "retraction" to an integer string-resource ID; any other key gets null.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.HashMap;

public final class RetractionMessageMap extends HashMap<String, Integer> {
    public RetractionMessageMap(RemoteShootingActivity activity) {
        this.put("retraction", 2132018064);
    }
}
