package app.presenter;

/**
 * The presenter that the camera gallery and the gallery container hand to their callbacks; it
 * holds no state.
 */
public final class GalleryPresenter {
}
