/*
 * Combines four listener interfaces into one type so a single object can serve all of them.
 */
package app.core;

import app.source.KeyMapper;

import app.stream.StreamListener;

import player.PlayerListener;

import app.dispatch.Listener;

public interface MediaListener extends
    PlayerListener,
    KeyMapper,
    StreamListener,
    Listener {
}
