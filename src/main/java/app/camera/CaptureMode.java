/*
 * Three capture modes; CameraStateHolder starts in PICTURE and tests for MOVIE.
 */
package app.camera;

// 撮影モード
public enum CaptureMode {
    PICTURE,
    MOVIE,
    SQ,
}
