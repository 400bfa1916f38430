/*
 * Records the device's MP4 Lite support state in the preference store. Enabled and disabled each
 * write their own value under the same key, and progress reports are ignored.
 */
package app.callback;

import app.media.Mp4LiteSupportCallback;

import app.analytics.PreferenceStore;

public final class Mp4LiteSupportListener implements Mp4LiteSupportCallback {

    public Mp4LiteSupportListener(DeviceStateListener deviceStateListener) {
    }

    @Override
    public final void onEnabled() {
        PreferenceStore.getInstance().putValue("DEVICE_MP4LITE_SUPPORT_STATE_ENABLE", "DEVICE_MP4LITE_SUPPORT_STATE");
    }

    @Override
    public final void onProgress(double v) {
    }

    @Override
    public final void onDisabled() {
        PreferenceStore.getInstance().putValue("DEVICE_MP4LITE_SUPPORT_STATE_UNABLE", "DEVICE_MP4LITE_SUPPORT_STATE");
    }
}
