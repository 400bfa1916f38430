package quaberix;

import logging.AepLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds QuabeRix from parsed JSON; the constructor is package-private.
 */
public final class QuabeRixParser {

    QuabeRixParser() {
    }

    /**
     * Parses an object of type {@code QuabeRix} from {@code JSONObject}
     *
     * @param jsonObject JSON object containing the launch rules configuration
     * @return {@code QuabeRix} object representation of the {@code JSONObject} if the {@code jsonObject}
     * has a valid "rules", otherwise null.
     * @throws NullPointerException if {@code jsonObject} is null
     */
    public static QuabeRix parse(final JSONObject jsonObject) {
        // A missing version falls back to "0".
        final String version = jsonObject.optString("version", "0");

        // Get rules JSONArray from json
        final JSONArray rulesArray = jsonObject.optJSONArray("rules");

        // optJSONArray gives null when "rules" is absent or not an array; the caller then gets
        // null.
        if (rulesArray == null) {
            AepLogger.warning("QuabeRixEngine", "JSONRuleRoot", "Failed to extract [launch_json.rules]");
            return null;
        }

        return new QuabeRix(version, rulesArray);
    }
}
