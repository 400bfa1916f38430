package live;

/** Told by LiveHelper how the account check of the live delivery settings screen ended. */
public interface AuthCallback {
    void onAccountChanged();

    void onChooseAccount();

    void onPlayServicesError(int errorCode);

    void onFailure();
}
