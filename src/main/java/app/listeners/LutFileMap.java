/*
 * Maps camera picture-style codes to .cube file names and is filled once in the constructor.
 * Because it is a HashMap, get returns null for an unknown code.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.HashMap;

public final class LutFileMap extends HashMap<String,String> {
    public LutFileMap(EditingActivity activity) {
        super();
        put("NAT", "NAT_to_VLOG_2nd.cube");// natural
        put("PORT", "PORT_to_VLOG_2nd.cube");// portrait
        put("STD", "STD_to_VLOG_2nd.cube");// standard
        put("VIVD", "VIVID_to_VLOG_2nd.cube");// vivid
        put("LCLASN", "LCNEO_to_VLOG_2nd.cube");// L.Classic Neo
        put("LAND", "LAND_to_VLOG_2nd.cube");// landscape
        put("FLAT", "FLAT_to_VLOG_2nd.cube");// flat
        put("CNEV2", "CINEV2_to_VLOG_2nd.cube");// Cinelike_V2
        put("CNED2", "CINED2_to_VLOG_2nd.cube");// Cinelike_D2
        put("CNEA2", "CINEA2_to_VLOG_2nd.cube");// Cinelike_A2
        put("709L", "709LIKE_to_VLOG_2nd.cube");// Rec. 709 Like
        // LCLAS and LCLASG have no file of their own and share the standard table.
        put("LCLAS", "STD_to_VLOG_2nd.cube");
        put("LCLASG", "STD_to_VLOG_2nd.cube");
        // V-Log maps to the string default instead of a .cube file name.
        put("VLOG", "default");// V-Log
    }
}
