package app.camera;

/**
 * Holds the shared CameraViewModel instance.
 */
public final class CameraViewModelHolder {

    /**
     * createInstance() reassigns this field, so references cached earlier keep pointing at the
     * previous model.
     */
    public static CameraViewModel instance = new CameraViewModel();

    private CameraViewModelHolder() {}
}
