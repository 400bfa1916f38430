/*
 * Region constants, each carrying a one-byte code from 0x01 through 0x25 in declaration order,
 * plus DEST_UNKNOWN at 0xFF.
 */
package app.camera;

public enum DestinationRegion {
    DEST_JP(0x01),
    DEST_P(0x02),
    DEST_EG(0x03),
    DEST_PL(0x04),
    DEST_PU(0x05),
    DEST_GD(0x06),
    DEST_GC(0x07),
    DEST_GT(0x08),
    DEST_GK(0x09),
    DEST_EF(0x0A),
    DEST_EB(0x0B),
    DEST_EE(0x0C),
    DEST_GN(0x0D),
    DEST_PC(0x0E),
    DEST_PR(0x0F),
    DEST_GJ(0x10),
    DEST_SG(0x11),
    DEST_LB(0x12),
    DEST_EC(0x13),
    DEST_GH(0x14),
    DEST_EP(0x15),
    DEST_EN(0x16),
    DEST_OLY(0x17),
    DEST_GF(0x18),
    DEST_GM(0x19),
    DEST_GA(0x1A),
    DEST_PB(0x1B),
    DEST_JPC(0x1C),
    DEST_EA(0x1D),
    DEST_PP(0x1E),
    DEST_DR(0x1F),
    DEST_RE(0x20),
    DEST_REG(0x21),
    DEST_REF(0x22),
    DEST_REB(0x23),
    DEST_GW(0x24),
    DEST_E(0x25),
    /**
     * The jump to 0xFF means code equals ordinal plus one for every constant but this one: DEST_JP
     * is ordinal 0, code 1, while this is ordinal 37, code 255.
     */
    DEST_UNKNOWN(0xFF);     // 不明

    /**
     * Codes are unique, so scanning values() for a code matches at most one constant.
     */
    public final int code;

    DestinationRegion(int code) {
        this.code = code;
    }
}
