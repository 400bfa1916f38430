/*
 * Maps camera notice keys such as "interval_fail" to integer string-resource IDs for display. Each
 * key appears once, and get returns null for any key that is not listed.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.HashMap;

public final class MessageCodeMap extends HashMap<String, Integer> {
    public MessageCodeMap(RemoteShootingActivity activity) {
        // HashMap keeps no insertion order, so iteration does not follow this listing. Lookups by
        // key are unaffected.
        this.put("stop_motion_canceled", 2132018056);
        this.put("live_composite_ready", 2132018091);
        this.put("live_composite_start", 2132018092);
        this.put("interval_pause", 2132018093);
        this.put("interval_finish", 2132018094);
        this.put("interval_fail", 2132018095);
        this.put("interval_ng_mode", 2132018058);
        this.put("interval_canceled", 2132018059);
        this.put("image_stabilizer_on", 2132018060);
        this.put("hrs_synthesis_failed", 2132018062);
        this.put("heat_warn_cannot_use", 2132018063);
        this.put("heat_can_use_camera", 2132018078);
        this.put("heat_warn_card_temperature", 2132018080);
        this.put("card_not_supported", 2132018065);
        this.put("memory_card_heat_detect", 2132018081);
        this.put("memory_card_heat_cannot_rec", 2132018082);
        this.put("battery_degradation", 2132018066);
        this.put("media_over2tb", 2132018073);
        this.put("request_to_use_ssd", 2132018075);
        this.put("synthesis_failed", 2132018089);
    }
}
