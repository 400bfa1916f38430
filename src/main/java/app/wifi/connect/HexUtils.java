/*
 * Converts between byte arrays and hex or printable ASCII text. Each helper is static and
 * independent: it takes an array or string and builds a new result.
 */
package app.wifi.connect;

import java.math.BigInteger;

/**
 * Hex conversion utility class.
 * Provides byte ↔ hex conversion and related helpers.
 */
public final class HexUtils {

    // Bytes to ASCII
    public static String bytesToAscii(byte[] data) {
        StringBuilder sb = new StringBuilder();
        byte c;
        for (byte b : data) {
            c = b;
            // A zero byte ends the text, like a C string terminator. Bytes outside 0x21..0x7E,
            // which includes the space, are dropped.
            if (c == 0x00) {
                break;
            } else if (c >= 0x21 && c <= 0x7E) {
                sb.append((char) c);
            }
        }

        return sb.toString();
    }

    /**
     * Byte array → uppercase hex string.
     *
     * @param bytes bytes to convert
     */
    public static String bytesToHex(byte[] bytes) {
        String tmpValue;
        StringBuilder result = new StringBuilder();
        if (bytes != null && bytes.length > 0) {

            for (byte b : bytes) {
                // Integer.toHexString sign-extends, so the byte -1 gives ffffffff and only the
                // last two characters, FF, are kept. A byte of 10 gives a, which is padded to 0A.
                tmpValue = Integer.toHexString(b);
                int length = tmpValue.length();
                if (length > 2) {
                    tmpValue = tmpValue.substring(length - 2).toUpperCase();
                } else {
                    if (length == 1) {
                        tmpValue = "0" + tmpValue.toUpperCase();
                    } else {
                        tmpValue = tmpValue.toUpperCase();
                    }
                }
                result.append(tmpValue);
            }
        }
        return result.toString();
    }

    // Formats the first count bytes as hex; the results are discarded.
    public static void formatHex(int count, byte[] data) {
        for (int i = 0; i < count;) {
            String str = Integer.toHexString(data[i] & 0xFF);
            if (str.length() == 1)
                str = "0" + str;
            str.toUpperCase();
            i++;
        }
    }

    /**
     * Hex string → byte array:
     *
     * @param string hex string
     */
    public static byte[] hexToBytes(String string) {
        // Each byte takes two characters, so an odd trailing character is ignored. For example,
        // "0aFF" gives {0x0A, (byte)0xFF}, because Integer.valueOf("FF", 16) is 255 and byteValue
        // turns that into -1.
        int sum = string.length() / 2;
        byte[] bytes = new byte[sum];
        for (int i = 0; i < sum; i++)
            bytes[i] = Integer.valueOf(string.substring(i * 2, i * 2 + 2), 16).byteValue();
        return bytes;
    }


    public static byte[] intToBytes(int i) {
        // BigInteger.toByteArray gives the minimal two's-complement bytes, so values from -128 to
        // 127 give a single byte that fits the one-byte result.
        BigInteger bigInt = BigInteger.valueOf(i);
        byte[] src = bigInt.toByteArray();
        byte[] dest = new byte[1];
        System.arraycopy(src, 0, dest, 0, src.length);
        return dest;
    }

}
