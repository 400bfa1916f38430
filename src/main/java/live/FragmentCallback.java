package live;

/** Told by LiveHelper how the sign-in check of the live delivery platform screen ended. */
public interface FragmentCallback {
    void onCameraCheck();

    void onAccountPick();

    void onPlayServicesError(int connectionStatusCode);

    void onError();
}
