/*
 * Holds nothing; the int constructor ignores its value and calls the private one.
 */
package app.listeners;

public class UtilityHolder {
    public UtilityHolder(int i) {
        this();
    }

    private UtilityHolder() {}
}
