/*
 * String checks for integer and decimal text, plus a money formatter that always prints two
 * decimals.
 */
package app.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * "1.5" and "1." pass; "1e5" parses but has no dot and returns false; null throws
     * NullPointerException from parseDouble, which is not caught here.
     */
    public static boolean isDecimal(String str) {
        try {
            Double.parseDouble(str);
            if (str.contains(".")) {
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        return false;
    }

    public static boolean isInteger(String str) {
        try {
            // Limited to int range: "2147483648" returns false, and null returns false because
            // parseInt throws NumberFormatException for it.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumeric(String str) {
        // Hence "1e5" is neither integer nor decimal.
        return isInteger(str) || isDecimal(str);
    }

    public static String formatMoney(String value) {
		if(TextUtils.isEmpty(value)) {
			return "0.00";
		}
        DecimalFormat format = new DecimalFormat("0.00");
        double v = NumberParser.parseDouble(value);
		// BigDecimal.valueOf goes through Double.toString, so a parsed value of 3.005 rounds half
		// up to 3.01; the "0.00" format then prints two decimals without grouping, so 1234.5
		// becomes "1234.50".
		BigDecimal v1 = BigDecimal.valueOf(v).setScale(2,BigDecimal.ROUND_HALF_UP);
        return format.format(v1)+"";
    }
}
