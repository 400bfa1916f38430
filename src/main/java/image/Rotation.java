/*
 * Four fixed rotations, each storing its angle in degrees.
 */
package image;

public enum Rotation {

    NORMAL(0),

    ROTATION_90(90),

    ROTATION_180(180),

    ROTATION_270(270);

    public final int degrees;

    Rotation(final int rotation) {
        degrees = rotation;
    }
}
