/*
 * Streaming control commands, each holding a one-byte array with its code, 0x01 to 0x05, built
 * once per constant.
 */
package app.camera;

// ストリーミング制御コマンド
public enum StreamingCommand {
    STREAMING_ON(0x01),
    STREAMING_OFF(0x02),
    DELIVERY_START(0x03),
    DELIVERY_STOP(0x04),
    USB_STREAMING_ON(0x05),
    ;

    public final byte[] bytes;

    StreamingCommand(int cmd) {
        this.bytes = new byte[1];
        this.bytes[0] = (byte) cmd;
    }
}
