/*
 * Accepts dotted IPv4 text: after outer spaces are trimmed, there must be four decimal parts, each
 * one to three digits and at most 255.
 */
package app.common.util;

/**
 * IP 地址工具类
 */
public class IpUtils {

    /**
     * 是否为 IPv4 地址（四段 0-255）
     */
    public static boolean isValidIp(String ip) {
        if (ip == null) {
            return false;
        }
        // The -1 limit keeps trailing empty parts, so "1.2.3.4." gives five parts and fails
        // instead of passing as four.
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.length() == 0 || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
