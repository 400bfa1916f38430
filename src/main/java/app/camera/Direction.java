/*
 * Four directions whose ordinals run LEFT 0, UP 1, RIGHT 2, DWON 3.
 */
package app.camera;

public enum Direction {
    LEFT,
    UP,
    RIGHT,
    DWON
}
