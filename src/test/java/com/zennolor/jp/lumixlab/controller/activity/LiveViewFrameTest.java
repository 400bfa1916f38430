package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/**
 * The live view's reassembly (RemoteShootingActivity.onFrameData): a whole message is queued as it
 * came; the fragments of a picture are joined in order under the last fragment's header; a fragment
 * out of order drops the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewFrameTest {

    /** A message: 32-byte header (size, sequence, more-fragments flag, picture number), then payload. */
    private static byte[] message(long sequence, int flag, int picture, byte... payload) {
        byte[] message = new byte[32 + payload.length];
        message[0] = (byte) (message.length >> 8);
        message[1] = (byte) message.length;
        for (int i = 0; i < 4; i++) {
            message[4 + i] = (byte) (sequence >>> (24 - 8 * i));
            message[18 + i] = (byte) (picture >>> (24 - 8 * i));
        }
        message[8] = (byte) flag;
        System.arraycopy(payload, 0, message, 32, payload.length);
        return message;
    }

    @Test
    public void wholeMessagesAndFragments() throws Exception {
        RemoteShootingActivity activity = Robolectric.buildActivity(RemoteShootingActivity.class).get();

        byte[] whole = message(0xffffffffL, 0, 0, (byte) 1, (byte) 2);
        activity.onFrameData(whole);
        assertArrayEquals(whole, (byte[]) activity.commandQueue2.poll());

        byte[] last = message(2, 0, 7, (byte) 5);
        activity.onFrameData(message(0, 1, 7, (byte) 3));
        activity.onFrameData(message(1, 1, 7, (byte) 4));
        activity.onFrameData(last);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(last, 0, 32);
        joined.write(new byte[] {3, 4, 5});
        assertArrayEquals(joined.toByteArray(), (byte[]) activity.commandQueue2.poll());

        activity.onFrameData(message(0, 1, 8, (byte) 3));
        activity.onFrameData(message(2, 0, 8, (byte) 5));
        assertNull(activity.commandQueue2.poll());
    }
}
