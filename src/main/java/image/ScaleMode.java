/*
 * Three scaling constants with no fields or behavior of their own.
 */
package image;

public enum ScaleMode {

    PRESERVE_ASPECT_FIT,

    PRESERVE_ASPECT_CROP,

    CUSTOM
}
