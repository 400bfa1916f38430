/*
 * Empty final subclass of B6.b_2 with only a no-argument constructor.
 */
package app.util;

public final class CompatHelper extends B6.b_2 {

    public CompatHelper() {
    }

}
