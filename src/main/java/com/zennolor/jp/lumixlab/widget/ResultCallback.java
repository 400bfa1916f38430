/*
 * Callback that receives a MediaPlayerState through its single onResult method.
 */
package com.zennolor.jp.lumixlab.widget;

import player.MediaPlayerState;

public interface ResultCallback {
    void onResult(MediaPlayerState state);
}
