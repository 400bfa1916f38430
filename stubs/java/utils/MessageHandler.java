/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package utils;

import android.os.Handler;

/**
 * The handler of the internal player, with the messages it is sent.
 */
public final class MessageHandler {

    public final Handler handler;

    public MessageHandler(Handler handler) {
        this.handler = handler;
    }

    public static HandlerMessage obtainSystemMessage() {
        return new HandlerMessage();
    }
}
