/*
 * Applies a video size either to a pending video format in a MetricsState (type 0, from the key
 * constructor) or to a PlayerListener as a size change (type 1). In the first case, the pending
 * format is replaced by a copy carrying the new width and height, but only while its width is
 * still -1.
 */
package app.core;

import player.PlayerListener;
import app.player.TrackFormat;
import app.player.TrackFormatBuilder;
import player.VideoSizeInfo;
import app.util.ListenerAction;

public final class ValueHandler implements ListenerAction {
    public final int type;
    public final VideoSizeInfo value;

    public ValueHandler(DecoderKey key, VideoSizeInfo value) {
        this.type = 0;
        this.value = value;
    }

    public ValueHandler(VideoSizeInfo value) {
        this.type = 1;
        this.value = value;
    }

    @Override
    public final void applyTo(Object action) {
        switch (this.type) {
            case 0:
                MetricsState state = (MetricsState) action;
                ServiceBinder pending = state.pendingVideoFormat;
                VideoSizeInfo size = this.value;
                // With no pending video format there is nothing to patch.
                if (pending != null) {
                    TrackFormat format = pending.format;
                    // Fill in the size only when the format does not carry one yet.
                    if (format.width == -1) {
                        TrackFormatBuilder builder = format.toBuilder();
                        builder.width = size.width;
                        builder.height = size.height;
                        TrackFormat updated = builder.build();
                        // A new ServiceBinder replaces the old one, carrying the rebuilt format
                        // and the old detail and origin. For example, a pending width of -1 and a
                        // size of 1920x1080 yield a 1920x1080 format.
                        state.pendingVideoFormat = new ServiceBinder(updated, pending.detail, pending.origin);
                    }
                }

                int width = size.width;
                break;
            default:
                ((PlayerListener)action).onVideoSizeChanged(this.value);
        }
    }
}
