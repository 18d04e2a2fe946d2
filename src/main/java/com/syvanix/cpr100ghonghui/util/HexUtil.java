/*
 * Converts between byte arrays and hex text, two digits per byte.
 */
package com.syvanix.cpr100ghonghui.util;

public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits per byte, no separators: {0xFF, 0x04} gives "FF04".
     */
    public static String encodeHexStr(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The shift sign-extends negative bytes, so the mask keeps four bits: -1 (0xFF) >> 4
            // is -1, which masks to 15 and gives F.
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * One byte per two hex digits, either case: "ff04" gives {0xFF, 0x04}. A trailing odd digit is
     * dropped.
     */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair parses to 0..255, and the cast wraps values over 127, so "FF" gives -1; a
            // non-hex pair throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
