package com.zennolor.jp.lumixlab.widget;

/**
 * The listener of the video cut range selector (VideoCutSelectView): told when a drag starts, moves and ends.
 */
public interface GalleryCallback {
    void pauseForSeek(int seekSource);

    void onSeekEnd(long position, float seekProgress, int seekSource);

    void updateSeekPreview(long currentPosition, float progress);
}
