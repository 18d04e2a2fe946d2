/*
 * Checks text against a strict dotted-quad pattern.
 */
package com.syvanix.cpr100ghonghui.util;

public class ToolUtil {
    /**
     * One octet, 0 to 255 without leading zeros: 256 and 01 both fail.
     */
    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

    /**
     * True only for a dotted IPv4 address such as "127.0.0.1"; "" (a blank slot) and host names
     * give false.
     */
    public static boolean ipCheck(String ip) {
        return ip != null && ip.matches("(" + OCTET + "\\.){3}" + OCTET);
    }
}
