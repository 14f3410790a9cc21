/*
 * Static helpers that normalize amount text, either in an EditText or as a returned String. The
 * transforms put "0" before a leading dot, add or strip a "+" sign, pad to one or two decimals, or
 * round half-up to two decimals through BigDecimal and DecimalFormat("0.00"). The EditText methods
 * read the current text, rewrite it, write it back and move the cursor to the end.
 * formatWithPlusSign, formatSignedAmount, formatTwoDecimals and formatPlainAmount apply the same
 * steps as formatSignedDisplay, formatSignedTwoDecimals, formatTwoDecimalPlaces and
 * formatPlainTwoDecimals, but return the result. There is no shared state, so the methods can be
 * called in any order.
 */
package com.telrovik.utils;

import android.text.TextUtils;
import android.widget.EditText;

import app.common.util.NumberParser;
import app.common.util.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额输入/显示格式化工具。
 */
public class AmountFormatter {

    // ============ 1. 输入即时清理：移除 + 号 ============

    /**
     * [+]开头，去掉"+"号
     */
    public static void stripPlusSign(EditText mEditText) {
        String s_input = mEditText.getText().toString();

        if (!TextUtils.isEmpty(s_input)) {
            if (s_input.startsWith("+")) {
                // String.replace removes every "+" in the text, not only the first one; "+12"
                // becomes "12".
                s_input = s_input.replace("+", "");
            }
            // The text is written back even when it had no "+", and the cursor is then moved to
            // the end.
            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    // ============ 2. 带符号金额：正数加 + 号 + 格式化 ============

    /**
     * 带符号金额：正数添加"+"号；保留后两位小数
     */
    public static void formatSignedTwoDecimals(EditText mEditText) {
        String s_input = mEditText.getText().toString();

        if (!TextUtils.isEmpty(s_input)) {
            // The dot is prefixed so the parser sees a leading digit: ".5" becomes "+0.5" and
            // "-.5" becomes "-0.5".
            if (s_input.startsWith(".")) {
                s_input = s_input.replace(".", "+0.");
            } else if (s_input.startsWith("-.")) {
                s_input = s_input.replace("-.", "-0.");
            }

            double f_amount = NumberParser.toDouble(s_input);
            // BigDecimal.valueOf takes the double's shortest decimal form, which is the digits
            // typed, so the half-up rounding to two places applies to those digits.
            double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            DecimalFormat df = new DecimalFormat("0.00");
            //负数舍入为0时显示 -0.00
            if (s_input.startsWith("-") && f_amount1_ok == 0) {
                // BigDecimal has no negative zero, so "-0.004" rounds to 0.0 and formats as
                // "0.00"; this branch puts the minus back, giving "-0.00".
                s_input = "-" + df.format(f_amount1_ok); //保留后两位小数
            } else {
                s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
            }

            // The sign test reads the formatted text. If parsing fails, v stays 0 and no "+" is
            // added. For "12.345": half-up gives 12.35, formatted "12.35", v > 0, result "+12.35".
            float v = 0;
            try {
                v = Float.parseFloat(s_input);
            } catch (Exception e) {
            }
            if (v > 0) {
                if (!s_input.startsWith("+")) {
                    s_input = "+" + s_input;
                }
            }
            // Zero fails the v > 0 test, so a plain "0.00" gets its "+" here; a "-0.00" from above
            // keeps its minus.
            if (s_input.equals("0.00")) {
                s_input = "+0.00";
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    // ============ 3. 通用数值格式化（保留 +/- 符号） ============

    /**
     * 保留两位小数
     */
    public static void formatTwoDecimalPlaces(EditText mEditText) {
        String s_input = mEditText.getText().toString();

        if (!TextUtils.isEmpty(s_input)) {
            // The string "0" is special-cased to "0.00" before the integer branch.
            if (s_input.equals("0")) {
                s_input = "0.00";
            } else if (!s_input.contains(".")) {
                // Integer text is padded without parsing, and any sign is kept: "-7" becomes
                // "-7.00" and "+7" becomes "+7.00".
                s_input = s_input + ".00";
            } else { //包含小数点
                if (s_input.startsWith(".")) {
                    s_input = s_input.replace(".", "0.");
                }
                int i_dotIndex = s_input.indexOf(".");
                // length minus the dot index is one more than the number of digits after the dot,
                // so <= 2 means one decimal digit at most; "0.1" gives 3 - 1 = 2, and a "0" is
                // appended to make "0.10".
                if ((s_input.length() - i_dotIndex) <= 2) {  //0.1
                    s_input = s_input + "0";
                } else {
                    // Two or more decimals are parsed and rounded half-up; "1.005" becomes 1.01
                    // and is shown as "1.01".
                    double f_amount = NumberParser.toDouble(s_input);
                    double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    DecimalFormat df = new DecimalFormat("0.00");
                    //value 可以<0,以"-"开头
                    if (s_input.startsWith("+")) {
                        // DecimalFormat drops a typed "+", so it is restored here. A negative
                        // keeps its "-" from the number itself, but "-0.001" rounds to 0.0 and
                        // comes out as "0.00".
                        s_input = "+" + df.format(f_amount1_ok); //保留后两位小数
                    } else {
                        s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                    }
                }
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 正数自动添加 "+" 前缀，保留两位小数
     */
    public static String formatWithPlusSign(String s_input) {
        if (!TextUtils.isEmpty(s_input)) {
            if (s_input.equals("0")) {
                // Unlike formatTwoDecimals, zero and unsigned values get a leading "+".
                s_input = "+0.00";
            } else if (!s_input.contains(".")) {
                if (!s_input.startsWith("+") && !s_input.startsWith("-")) {
                    // "5" becomes "+5.00" and "-5" becomes "-5.00"; a typed sign is never doubled.
                    s_input = "+" + s_input + ".00";
                } else {
                    s_input = s_input + ".00";
                }
            } else { //包含小数点
                if (s_input.startsWith(".")) {
                    // ".5" becomes "+0.5", which the next step pads to "+0.50".
                    s_input = s_input.replace(".", "+0.");
                }
                int i_dotIndex = s_input.indexOf(".");
                if ((s_input.length() - i_dotIndex) <= 2) {  //0.1
                    // "+" is prefixed only to unsigned text: "1.5" becomes "+1.50" and "-1.5"
                    // becomes "-1.50".
                    s_input = (s_input.startsWith("+") || s_input.startsWith("-") ? "" : "+") + s_input + "0";
                } else {
                    double f_amount = NumberParser.toDouble(s_input);
                    double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    DecimalFormat df = new DecimalFormat("0.00");
                    //value 可以<0,以"-"开头
                    if (s_input.startsWith("+")) {
                        s_input = "+" + String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                    } else if (s_input.startsWith("-")) {
                        s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                    } else {
                        s_input = "+" + String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                    }
                }
            }
        }
        return s_input;
    }

    // ============ 4. 通用编辑框即时处理 ============

    /**
     * 负数不处理，开头 "." 前面补"0"
     */
    public static void replaceLeadingDot(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        // The method acts only when NumberUtils.isNumeric accepts the text. Negative text is
        // returned untouched, so "-.5" stays as typed.
        if (NumberUtils.isNumeric(s_input)) {
            if (s_input.startsWith("-")) return;
            // ".5" becomes "0.5"; any other accepted text is written back unchanged.
            if (s_input.startsWith(".")) s_input = s_input.replace(".", "0.");
            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 去掉"+"号，补足小数位
     */
    public static void formatOneDecimalPlace(EditText mEditText) {
        String s_input = mEditText.getText().toString();

        if (!TextUtils.isEmpty(s_input)) {
            // The "+" is removed first, so the padding steps below see only unsigned or negative
            // text.
            if (s_input.startsWith("+")) {
                s_input = s_input.replace("+", "");
            }

            if (s_input.equals("0")) {
                // "0" becomes "0.0" and "7" becomes "7.0", giving one decimal place.
                s_input = "0.0";
            } else if (!s_input.contains(".")) {
                s_input = s_input + ".0";
            } else { //包含小数点
                if (s_input.startsWith(".")) {
                    s_input = s_input.replace(".", "0.");
                }
                int i_dotIndex = s_input.indexOf(".");
                // One decimal digit gets a second one: "0.1" becomes "0.10". Text with two or more
                // decimals is kept as typed, with no rounding.
                if ((s_input.length() - i_dotIndex) <= 2) {  //0.1
                    s_input = s_input + "0";
                }
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }

    }

    /**
     * 金额输入框清理首尾 "."
     */
    public static void removeTrailingDot(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (TextUtils.isEmpty(s_input)) return;
        // ".5" becomes "0.5" before the trailing-dot check.
        if (s_input.startsWith(".")) {
            s_input = s_input.replace(".", "0.");
        }
        // "12." becomes "12". The check runs after the leading-dot fix, so "." becomes "0." and
        // then "0".
        if (s_input.endsWith(".")) {
            s_input = s_input.replace(".", "");
        }
        // The field is rewritten even when nothing changed.
        mEditText.setText(s_input);
        mEditText.setSelection(s_input.length()); //光标移动到最后
    }

    /**
     * 清理前后 "."，重点是小数点"." 前面的"0"，不然只有一个"." 点
     */
    public static void fixSignAndTrailingDot(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (TextUtils.isEmpty(s_input)) return;
        // Each leading form gets its zero: ".5" becomes "+0.5", "-.5" becomes "-0.5" and "+.5"
        // becomes "+0.5". A lone "." becomes "+0.", and the trailing-dot step then leaves "+0".
        if (s_input.startsWith(".")) {
            s_input = s_input.replace(".", "+0.");
        } else if (s_input.startsWith("-.")) {
            s_input = s_input.replace("-.", "-0.");
        } else if (s_input.startsWith("+.")) {
            s_input = s_input.replace("+.", "+0.");
        }
        if (s_input.endsWith(".")) {
            s_input = s_input.replace(".", "");
        }
        mEditText.setText(s_input);
        mEditText.setSelection(s_input.length()); //光标移动到最后
    }

    /**
     * 开头小数点前面补"0"，去掉末尾小数点
     */
    public static void fixDotPrefix(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (TextUtils.isEmpty(s_input)) return;
        // Same as fixSignAndTrailingDot, except unsigned text gets no "+": a lone "." becomes "0."
        // and then "0".
        if (s_input.startsWith(".")) {
            s_input = s_input.replace(".", "0.");
        } else if (s_input.startsWith("-.")) {
            s_input = s_input.replace("-.", "-0.");
        } else if (s_input.startsWith("+.")) {
            s_input = s_input.replace("+.", "+0.");
        }

        if (s_input.endsWith(".")) {
            s_input = s_input.replace(".", "");
        }
        mEditText.setText(s_input);
        mEditText.setSelection(s_input.length()); //光标移动到最后
    }

    /**
     * 非负数：开头 "." 前面补"0"，去掉"+"号，整数保留一位小数
     */
    public static void formatIntegerOneDecimal(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        // Runs only for text that NumberUtils.isNumeric accepts; negative text is returned
        // unchanged.
        if (NumberUtils.isNumeric(s_input)) {
            if (s_input.startsWith("-")) return;

            if (s_input.startsWith(".")) {
                s_input = s_input.replace(".", "0.");
            } else if (s_input.startsWith("+")) {
                // substring drops only the first character, so "+8" becomes "8".
                s_input = s_input.substring(1, s_input.length());
            }
            // Only text that NumberUtils.isInteger accepts is reformatted, and decimal text is
            // written back as typed. "8" is scaled to 8.00 and formatted with "0.0", giving "8.0".
            if (NumberUtils.isInteger(s_input)) {
                //整数,没有小数点
                double f_amount = NumberParser.toDouble(s_input);
                double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                DecimalFormat df = new DecimalFormat("0.0");
                s_input = String.valueOf(df.format(f_amount1_ok)); //保留一位小数
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 非负数：整数保留一位小数，只有一位小数时补足两位小数
     */
    public static void formatDecimalInput(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (NumberUtils.isNumeric(s_input)) {
            if (s_input.startsWith("-")) return;

            if (s_input.startsWith(".")) {
                s_input = s_input.replace(".", "0.");
            } else if (s_input.startsWith("+")) {
                s_input = s_input.substring(1, s_input.length());
            }
            // Integer text follows the same path as formatIntegerOneDecimal: "8" becomes "8.0".
            if (NumberUtils.isInteger(s_input)) {
                //整数,没有小数点
                double f_amount = NumberParser.toDouble(s_input);
                double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                DecimalFormat df = new DecimalFormat("0.0");
                s_input = String.valueOf(df.format(f_amount1_ok)); //保留一位小数
            } else {
                int i_dotIndex = s_input.indexOf(".");
                // With zero or one decimal digit the value is reformatted to two: "2.5" becomes
                // "2.50", and "2." parses to 2.0 and becomes "2.00". Text with two or more
                // decimals stays as typed.
                if ((s_input.length() - i_dotIndex) <= 2) { //0.1
                    double f_amount = NumberParser.toDouble(s_input);
                    double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    DecimalFormat df = new DecimalFormat("0.00");
                    s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                }
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 输入框只有一个小数点前面添加"0"占位，不然单独一个"."点
     * 数值增加占位小数点后面的"0"
     */
    public static void padDecimalZeros(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (TextUtils.isEmpty(s_input)) return;
        // There is no numeric check here, so any non-empty text is padded: "5" becomes "5.0" and
        // "-5" becomes "-5.0".
        if (!s_input.contains(".")) {
            //原数值没有小数点，则后面添加占位小数点和占位1位小数
            s_input = s_input + ".0";
        } else { //包含小数点
            //数值开头有一个点，小数点前面添加占位一个"0"
            if (s_input.startsWith(".")) {
                s_input = s_input.replace(".", "0.");
            }

            int i_dotIndex = s_input.indexOf(".");
            // After the leading-zero fix, ".5" is "0.5" (3 - 1 = 2), so a zero is appended to give
            // "0.50".
            if ((s_input.length() - i_dotIndex) <= 2) {  //0.1
                s_input = s_input + "0";
            }
        }

        mEditText.setText(s_input);
        mEditText.setSelection(s_input.length()); //光标移动到最后
    }

    // ============ 5. 通用增强操作 ============

    /**
     * 开头 "." 前面补"0"，正"0." 负"-0."
     */
    public static void normalizeLeadingDot(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (!TextUtils.isEmpty(s_input)) {
            // Unsigned text keeps no sign: ".5" becomes "0.5" and "-.5" becomes "-0.5".
            if (s_input.startsWith(".")) {
                s_input = s_input.replace(".", "0.");
            } else if (s_input.startsWith("-.")) {
                s_input = s_input.replace("-.", "-0.");
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 开头 "." 前面补"0"，正"+0." 负"-0."
     */
    public static void fillSignedLeadingDot(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (!TextUtils.isEmpty(s_input)) {
            if (s_input.startsWith(".")) {
                // Unlike normalizeLeadingDot, a bare leading dot becomes "+0.", so ".5" becomes
                // "+0.5".
                s_input = s_input.replace(".", "+0.");
            } else if (s_input.startsWith("-.")) {
                s_input = s_input.replace("-.", "-0.");
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 开头 "." 前面补"0"，正数添加前面的"+"
     */
    public static void normalizePositiveSign(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (!TextUtils.isEmpty(s_input)) {
            if (s_input.startsWith(".")) {
                s_input = s_input.replace(".", "+0.");
            } else if (s_input.startsWith("-.")) {
                s_input = s_input.replace("-.", "-0.");
            }

            // The "+" is added only when NumberParser.toFloat gives a value above zero, so "3"
            // becomes "+3". There is no padding or rounding.
            float f_amount = NumberParser.toFloat(s_input);
            if (f_amount > 0) {
                if (!s_input.startsWith("+")) {
                    s_input = "+" + s_input;
                }
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 开头 "." 变成"+0."，无符号时添加前面的"+"
     */
    public static void addPlusPrefix(EditText mEditText) {
        String s_input = mEditText.getText().toString();
        if (!TextUtils.isEmpty(s_input)) {
            if (s_input.startsWith(".")) {
                s_input = s_input.replace(".", "+0.");
            }
            // Any text that starts with neither sign gets "+": "5" becomes "+5", while "-5" and
            // "+5" stay as they are.
            if (!s_input.startsWith("+") && !s_input.startsWith("-") && !s_input.startsWith(".")) {
                s_input = "+" + s_input;
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 金额数值格式化小数点前面添加"+"号 保留小数点与小数点前面的内容，正数"+"号保留，负数"-"号保留，点号补充0
     */
    public static String formatSignedAmount(String s_input) {
        if (!TextUtils.isEmpty(s_input)) { //如果不是空的
            if (s_input.startsWith(".")) {
                // This is the String form of formatSignedTwoDecimals, with the same leading-dot
                // rewrite.
                s_input = s_input.replace(".", "+0."); //以点开头，变成+0.(小数点前面补充0)
            } else if (s_input.startsWith("-.")) {
                s_input = s_input.replace("-.", "-0.");
            }

            // Same rounding as formatSignedTwoDecimals: the typed digits are rounded half-up to
            // two places, and a negative that rounds to zero becomes "-0.00".
            double f_amount = NumberParser.toDouble(s_input);
            double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//Bigdecimal浮点数

            DecimalFormat df = new DecimalFormat("0.00");
            //负数舍入为0时显示 -0.00
            if (s_input.startsWith("-") && f_amount1_ok == 0) {
                s_input = "-" + df.format(f_amount1_ok); //保留后两位小数
            } else {
                s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
            }

            // A value above zero gets "+": "3.456" rounds to 3.46 and becomes "+3.46". If parsing
            // fails, v stays 0.
            float v = 0;
            try {
                v = Float.parseFloat(s_input);
            } catch (Exception e) {
            }
            if (v > 0) {
                if (!s_input.startsWith("+")) {
                    s_input = "+" + s_input;
                }
            }
            // An unsigned zero becomes "+0.00", so every non-negative result is signed.
            if (s_input.equals("0.00")) {
                s_input = "+0.00";
            }
        }
        return s_input;
    }

    /**
     * 金额数值格式化都有2个小数点 保留小数点与小数点前面的内容，正数"+"号保留
     */
    public static String formatTwoDecimals(String s_input) {
        if (!TextUtils.isEmpty(s_input)) {
            // This is the String form of formatTwoDecimalPlaces: "0" becomes "0.00" and "12"
            // becomes "12.00".
            if (s_input.equals("0")) {
                s_input = "0.00";
            } else if (!s_input.contains(".")) {
                s_input = s_input + ".00";
            } else { //包含小数点
                if (s_input.startsWith(".")) {
                    s_input = s_input.replace(".", "0.");
                }
                int i_dotIndex = s_input.indexOf(".");
                // "0.1" gives 3 - 1 = 2, so it becomes "0.10"; longer fractions are rounded
                // half-up instead.
                if ((s_input.length() - i_dotIndex) <= 2) {  //0.1
                    s_input = s_input + "0";
                } else {
                    double f_amount = NumberParser.toDouble(s_input);
                    double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    DecimalFormat df = new DecimalFormat("0.00");
                    //value 可以<0,以"-"开头
                    if (s_input.startsWith("+")) {
                        s_input = "+" + df.format(f_amount1_ok); //保留后两位小数
                    } else {
                        s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                    }
                }
            }
        }
        return s_input;
    }

    /**
     * 金额数值格式化都有2个小数点 保留小数点与小数点前面的内容，"+"号保留
     */
    public static void formatSignedDisplay(EditText mEditText) {
        String s_input = mEditText.getText().toString();

        if (!TextUtils.isEmpty(s_input)) {
            // Zero and unsigned numbers are shown with "+", matching formatWithPlusSign: "0"
            // becomes "+0.00".
            if (s_input.equals("0")) {
                s_input = "+0.00";
            } else if (!s_input.contains(".")) {
                if (!s_input.startsWith("+") && !s_input.startsWith("-")) {
                    s_input = "+" + s_input + ".00";
                } else {
                    s_input = s_input + ".00";
                }
            } else { //包含小数点
                if (s_input.startsWith(".")) {
                    s_input = s_input.replace(".", "+0.");
                }
                int i_dotIndex = s_input.indexOf(".");
                if ((s_input.length() - i_dotIndex) <= 2) {  //0.1
                    // "+" is prefixed only to unsigned text, so "1.5" becomes "+1.50".
                    s_input = (s_input.startsWith("+") || s_input.startsWith("-") ? "" : "+") + s_input + "0";
                } else {
                    double f_amount = NumberParser.toDouble(s_input);
                    double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    DecimalFormat df = new DecimalFormat("0.00");
                    //value 可以<0,以"-"开头
                    if (s_input.startsWith("+")) {
                        s_input = "+" + String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                    } else if (s_input.startsWith("-")) {
                        s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                    } else {
                        s_input = "+" + String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                    }
                }
            }

            mEditText.setText(s_input);
            mEditText.setSelection(s_input.length()); //光标移动到最后
        }
    }

    /**
     * 金额数值格式化都有2个小数点 保留小数点与小数点前面的内容，去掉"+"号
     */
    public static void formatPlainTwoDecimals(EditText mEditText) {
        String s_input = mEditText.getText().toString();

        if (TextUtils.isEmpty(s_input)) {
            return;
        }

        // Every "+" is removed first, so the result is never prefixed with "+". A minus sign is
        // left in place.
        if (s_input.startsWith("+")) {
            s_input = s_input.replace("+", "");
        }

        if (s_input.equals("0")) {
            s_input = "0.00";
        } else if (!s_input.contains(".")) {
            s_input = s_input + ".00";
        } else { //包含小数点
            if (s_input.startsWith(".")) {
                s_input = s_input.replace(".", "0.");
            }
            int i_dotIndex = s_input.indexOf(".");
            if ((s_input.length() - i_dotIndex) <= 2) {  //0.1
                s_input = s_input + "0";
            } else {
                // "-2.345" rounds half-up to -2.35 and formats as "-2.35".
                double f_amount = NumberParser.toDouble(s_input);
                double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                DecimalFormat df = new DecimalFormat("0.00");
                //value 可以<0,以"-"开头
                s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
            }
        }

        mEditText.setText(s_input);
        mEditText.setSelection(s_input.length()); //光标移动到最后
    }

    /**
     * 金额数值格式化都有2个小数点 保留小数点与小数点前面的内容，去掉"+"号
     */
    public static String formatPlainAmount(String s_input) {
        if (!TextUtils.isEmpty(s_input)) {
            // This is the String form of formatPlainTwoDecimals: "+3.1" becomes "3.10".
            if (s_input.startsWith("+")) {
                s_input = s_input.replace("+", "");
            }

            if (s_input.equals("0")) {
                s_input = "0.00";
            } else if (!s_input.contains(".")) {
                s_input = s_input + ".00";
            } else { //包含小数点
                if (s_input.startsWith(".")) {
                    s_input = s_input.replace(".", "0.");
                }
                int i_dotIndex = s_input.indexOf(".");
                if ((s_input.length() - i_dotIndex) <= 2) {  //0.1
                    s_input = s_input + "0";
                } else {
                    double f_amount = NumberParser.toDouble(s_input);
                    double f_amount1_ok = BigDecimal.valueOf(f_amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    DecimalFormat df = new DecimalFormat("0.00");
                    //value 可以<0,以"-"开头
                    s_input = String.valueOf(df.format(f_amount1_ok)); //保留后两位小数
                }
            }
        }
        return s_input;
    }
}
