package app.listeners;

import java.util.HashMap;

/**
 * labels turns a row label of the exposure band tables (CurveTables, ten times the F-number, as
 * CurveTables.scaleToLevel gives it) into the text the value slider shows: 14 gives "1.4", 80
 * gives "8.0", 110 gives "11".
 */
public final class ParamTables {
    public static final HashMap<Integer, String> labels = new HashMap<>();

    static {
        for (int level = 0; level <= 999; level++) {
            labels.put(level, level < 100 ? (level / 10) + "." + (level % 10) : String.valueOf(level / 10));
        }
    }
}
