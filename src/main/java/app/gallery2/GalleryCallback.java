package app.gallery2;

/**
 * The screen that a gallery presenter's callbacks report to (GalleryFragment for FileCheckBatch,
 * CameraGalleryActivity for the camera gallery's observers); each callback casts it to its screen.
 */
public interface GalleryCallback {
}
