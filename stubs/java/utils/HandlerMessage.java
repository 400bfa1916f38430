/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package utils;

import android.os.Message;

/**
 * A message for the internal player's handler.
 */
public final class HandlerMessage {

    public Message message;

    public void sendToTarget() {
        message.sendToTarget();
        message = null;
    }
}
