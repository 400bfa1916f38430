/*
 * Forwards player events to CropGlSurfaceView: completion and progress go to its playback
 * callback, and a size change updates its aspect ratio and requests a new layout.
 */
package com.zennolor.jp.lumixlab.widget;

import app.analytics.ThreadLock;
import player.MediaPlayerState;
import player.PlayerListener;
import player.VideoSizeInfo;

public final class ZoomViewListener implements PlayerListener {

    public final CropGlSurfaceView view;

    public ZoomViewListener(final CropGlSurfaceView view) {
        this.view = view;
    }

    @Override
    public final void onPlaybackCompleted(final MediaPlayerState source) {
        view.playbackCallback.onCurveReset();
    }

    @Override
    public final void onVideoSizeChanged(final VideoSizeInfo sizeInfo) {
        CropGlSurfaceView currentView = view;
        // Marks a crop as pending before the new layout is requested.
        currentView.pendingCrop = true;
        // Display ratio is width / height × pixel aspect. Example: 1920×1080 with pixel aspect 1
        // gives 1.777; with pixel aspect 0.75 it gives 1.333.
        currentView.aspectRatio = (float) sizeInfo.width / (float) sizeInfo.height * sizeInfo.pixelAspect;

        synchronized (ThreadLock.class) {
        }

        // Requests a new layout so the new ratio and pending crop take effect.
        currentView.requestLayout();
    }

    @Override
    public final void onPlaybackProgress(final int progress) {
        // Progress is passed on unchanged.
        view.playbackCallback.onValueChanged(progress);
    }
}
