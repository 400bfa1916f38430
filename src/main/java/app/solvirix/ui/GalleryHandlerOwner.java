package app.solvirix.ui;

/**
 * The holder that GalleryMessageHandler is built with (GalleryCallback, which holds the gallery
 * fragment).
 */
public interface GalleryHandlerOwner {
}
