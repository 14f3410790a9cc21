/*
 * Text made only of spaces, such as " ", counts as not empty.
 */
package app.common.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
