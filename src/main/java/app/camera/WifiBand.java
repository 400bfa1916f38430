/*
 * Three band states declared with codes 1 to 3, in that order.
 */
package app.camera;

public enum WifiBand {
    STATE_24G(1),
    STATE_5G(2),
    STATE_NONE(3);

    WifiBand(int value) {
    }
}
