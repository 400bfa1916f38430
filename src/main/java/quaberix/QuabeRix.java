package quaberix;

import org.json.JSONArray;

/**
 * Only the rules array is stored. Instances come from QuabeRixParser.
 */
public final class QuabeRix {

    public static final QuabeRixParser PARSER = new QuabeRixParser();

    public final JSONArray rules;

    QuabeRix(final String version, final JSONArray rules) {
        this.rules = rules;
    }
}
