/*
 * Has no members, and its private constructor blocks any instance.
 */
package quaberix;

public final class QuabeRixHelper {

    private QuabeRixHelper() {
    }

}
