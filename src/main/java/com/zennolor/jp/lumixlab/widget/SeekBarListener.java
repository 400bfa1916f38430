package com.zennolor.jp.lumixlab.widget;

/**
 * Receives the moves of a CustomSeekBarView, by the user or by setProgress.
 */
public interface SeekBarListener {
    void onProgressChanged(CustomSeekBarView sbView, int progress, boolean fromUser);
}
