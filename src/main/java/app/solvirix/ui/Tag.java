package app.solvirix.ui;

/** Receives the outcome of a gallery dialog's background job (see GalleryHandler). */
public interface Tag {
    void finishWithResult(boolean success);
}
