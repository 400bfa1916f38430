/*
 * Null-safe emptiness test: null and "" count as empty, " " does not.
 */
package text;

public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
