/*
 * Twenty quality constants whose byte value equals their ordinal, 0x00 to 0x13; QUALITY_0A is
 * ordinal 10 with value 10.
 */
package app.camera;

// 画質
public enum QualityLevel {
    QUALITY_00((byte) 0x00),
    QUALITY_01((byte) 0x01),
    QUALITY_02((byte) 0x02),
    QUALITY_03((byte) 0x03),
    QUALITY_04((byte) 0x04),
    QUALITY_05((byte) 0x05),
    QUALITY_06((byte) 0x06),
    QUALITY_07((byte) 0x07),
    QUALITY_08((byte) 0x08),
    QUALITY_09((byte) 0x09),
    QUALITY_0A((byte) 0x0A),
    QUALITY_0B((byte) 0x0B),
    QUALITY_0C((byte) 0x0C),
    QUALITY_0D((byte) 0x0D),
    QUALITY_0E((byte) 0x0E),
    QUALITY_0F((byte) 0x0F),
    QUALITY_10((byte) 0x10),
    QUALITY_11((byte) 0x11),
    QUALITY_12((byte) 0x12),
    QUALITY_13((byte) 0x13),
    ;

    /**
     * A signed byte, but every value here is below 0x80, so none reads as negative.
     */
    public final byte value;

    QualityLevel(byte value) {
        this.value = value;
    }
}
