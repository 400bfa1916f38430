/*
 * Builds a fixed lookup from short codes to file names in the constructor; as a HashMap, get
 * returns null for an unknown code. Several codes share one file name, so it cannot be reversed.
 */
package app.analytics;

import java.util.HashMap;

public final class LutFileMap extends HashMap<String, String> {
    public LutFileMap() {
        put("NAT", "NAT_to_VLOG_2nd.cube");
        put("PORT", "PORT_to_VLOG_2nd.cube");
        put("STD", "STD_to_VLOG_2nd.cube");
        put("VIVD", "VIVID_to_VLOG_2nd.cube");
        put("LCLASN", "LCNEO_to_VLOG_2nd.cube");
        put("LAND", "LAND_to_VLOG_2nd.cube");
        put("FLAT", "FLAT_to_VLOG_2nd.cube");
        put("CNEV2", "CINEV2_to_VLOG_2nd.cube");
        put("CNED2", "CINED2_to_VLOG_2nd.cube");
        put("CNEA2", "CINEA2_to_VLOG_2nd.cube");
        put("709L", "709LIKE_to_VLOG_2nd.cube");
        put("LCLAS", "STD_to_VLOG_2nd.cube");
        put("LCLASG", "STD_to_VLOG_2nd.cube");
    }
}
