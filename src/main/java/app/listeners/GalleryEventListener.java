package app.listeners;

/**
 * The holder that the camera gallery's GalleryMessageHandler is built with (CameraGalleryListener,
 * which holds the screen); the handler casts it back to reach the screen.
 */
public interface GalleryEventListener {
}
