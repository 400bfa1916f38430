package analytics;

import app.analytics.CurveTables;

/**
 * Looks up shutter speed positions in CurveTables.SHUTTER_SPEED_PAD_TABLE.
 */
public final class ToolHelper {

    /**
     * Returns the row of the position among the table's speeds after its first row ("T"), so the
     * caller adds one to index the table; -2 when the position is not in it.
     */
    public static int getFocusIndexFromPosition(int position) {
        String[][] table = CurveTables.SHUTTER_SPEED_PAD_TABLE;
        for (int row = 1; row < table.length; row++) {
            if ((short) Integer.parseInt(table[row][1]) == position) {
                return row - 1;
            }
        }
        return -2;
    }
}
