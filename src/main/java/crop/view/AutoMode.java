/*
 * Kind of the last crop-frame resize; CropState starts at X.
 */
package crop.view;

public enum AutoMode {
    NotAuto,
    Auto,
    X
}
