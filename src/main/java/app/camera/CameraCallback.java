package app.camera;

/**
 * Callback for camera status checks and command results.
 */
public interface CameraCallback {
    /**
     * Called with the status flag from the camera response.
     *
     * @param isConnected the reported status; also {@code true} when the request fails
     */
    void onStatus(boolean isConnected);

    /**
     * Called with a status code after a command.
     *
     * @param status result code, 0 on error
     */
    void onResult(int status);
}
