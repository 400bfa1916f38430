package app.media;

/**
 * Told whether this device can make MP4 Lite video: enabled or disabled at the end, progress
 * between.
 */
public interface Mp4LiteSupportCallback {

    void onEnabled();

    void onProgress(double progress);

    void onDisabled();
}
