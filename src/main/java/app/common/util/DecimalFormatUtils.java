/*
 * Normalises numeric text: it adds the missing zero before a leading dot, handles sign prefixes,
 * pads to one or two decimals and rounds half-up. Methods taking a String return the new text.
 * Methods taking an EditText write their result back with setText and move the cursor to the end.
 * Decimal places are counted as text length minus the index of the first "." Short fractions get
 * zeros appended, while longer ones are parsed through NumberParser, rounded with
 * BigDecimal.ROUND_HALF_UP and printed with DecimalFormat. No fields are shared, so calls are
 * independent of one another.
 */
package app.common.util;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数值格式化工具类
 * <p>
 * 包含带正负号格式化、精度格式化等功能。
 * </p>
 */
public class DecimalFormatUtils {

    /**
     * 格式化数值为指定精度
     * <p>
     * 根据传入的精度类型选择 DecimalFormat 实例，
     * 然后将字符串数值按 1 位小数四舍五入后格式化输出。
     * </p>
     *
     * @param type      格式化类型：0 表示 "0.00"，1 表示 "0.0"，2 表示 "0"
     * @param momanStr  原始数值字符串
     * @return 格式化后的字符串
     */
    public static String formatPrecision(int type, String momanStr) {
        // 根据类型选择对应的 DecimalFormat 实例
        DecimalFormat df = new DecimalFormat("0.0");  // 默认一位小数

        // A type other than 0, 1 or 2 keeps the one-decimal pattern created above.
        if (type == 0) {
            df = new DecimalFormat("0.00");           // 两位小数
        } else if (type == 1) {
            df = new DecimalFormat("0.0");            // 一位小数
        } else if (type == 2) {
            df = new DecimalFormat("0");              // 取整
        }

        // 将字符串转为 double 再用 BigDecimal 四舍五入保留一位小数
        double d = NumberParser.parseDouble(momanStr);
        // new BigDecimal(double) takes the exact binary value of d, so the half-up step sees 0.05
        // as 0.05000000000000000277 and yields 0.1.
        BigDecimal b = new BigDecimal(d);
        // The value is rounded to one decimal before the pattern is applied, so with type 0 a
        // parsed 3.456 becomes 3.5 and prints as "3.50".
        float f2 = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        // DecimalFormat uses its default HALF_EVEN rounding when type 2 drops the remaining
        // decimal, so 2.46 first becomes 2.5 and then prints as "2".
        return String.valueOf(df.format(f2));
    }

    /**
     * 格式化带符号的数值（保留 2 位小数，正数带 "+" 号）
     * <p>
     * 处理以 "." 或 "-." 开头的特殊输入，统一保留两位小数，
     * 正数自动加上 "+" 前缀，零值统一显示为 "+0.00"。
     * </p>
     *
     * @param value 原始数值字符串
     * @return 格式化后的字符串
     */
    public static String formatSigned(String value) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(value)) {
            // 处理以 "." 开头的输入
            if (value.startsWith(".")) {
                // A bare leading dot gets "+0" in front, so ".5" becomes "+0.5", and "-.5" below
                // becomes "-0.5".
                value = value.replace(".", "+0.");
            } else if (value.startsWith("-.")) {
                value = value.replace("-.", "-0.");
            }

            // 四舍五入保留两位小数
            double f1 = NumberParser.parseDouble(value);
            // Rounding works on the decimal form of the parsed value, so "2.675" rounds to 2.68.
            BigDecimal b = BigDecimal.valueOf(f1);
            BigDecimal f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP);

            DecimalFormat df = new DecimalFormat("0.00");

            // 边界处理
            if (value.startsWith("-")) {
                // BigDecimal has no negative zero, so a negative input that rounds to zero, like
                // "-0.001", would print "0.00"; the explicit "-" keeps it as "-0.00".
                if (f2.signum() == 0) {
                    value = "-" + df.format(f2);
                } else {
                    value = String.valueOf(df.format(f2));
                }
            } else {
                value = String.valueOf(df.format(f2));
            }

            // 正数加 "+" 号
            float c = 0.0f;
            // The formatted text is parsed again only to test its sign; if parsing fails, c stays
            // 0 and no "+" is added.
            try {
                c = Float.parseFloat(value);
            } catch (Exception e) {
                // 转换失败则保持 0
            }
            // A "0.00" pattern prints no plus sign, so this check is what gives positive results
            // their prefix, e.g. 12.35 becomes "+12.35".
            if (c > 0 && !value.startsWith("+")) {
                value = "+" + value;
            }

            // 统一零值显示
            if (value.equals("0.00")) {
                // A zero result from the non-negative branch gets "+" here, while "-0.00" from the
                // negative-zero branch is kept.
                value = "+0.00";
            }
        }

        return value;
    }

    /**
     * 对 EditText 中的一位小数数值进行格式化
     * <p>
     * 自动处理以 "." 开头的输入，保留一位小数。
     * 格式化后自动设置 EditText 文本并将光标移到末尾。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void formatOneDecimalField(EditText editText) {
        // The trimmed text is written back; an empty field is set back to empty with the cursor at
        // 0.
        String pay_amt = editText.getText().toString().trim();

        // Leading-dot forms ".5", "-.5" and "+.5" become "0.5", "-0.5" and "+0.5" before decimals
        // are counted.
        if (!TextUtils.isEmpty(pay_amt)) {
            // 处理以 "." 开头的输入
            if (pay_amt.startsWith(".")) {
                pay_amt = pay_amt.replace(".", "0.");
            }
            if (pay_amt.startsWith("-.")) {
                pay_amt = pay_amt.replace("-.", "-0.");
            }
            if (pay_amt.startsWith("+.")) {
                pay_amt = pay_amt.replace("+.", "+0.");
            }

            // 计算小数位数，不足一位时补零
            int posIndex = pay_amt.indexOf(".");
            // fixedLen counts characters from the dot onward: "12." gives 1 and "12.5" gives 2,
            // and text with no dot gives length + 1 because indexOf returns -1.
            int fixedLen = pay_amt.length() - posIndex;
            // Only a trailing dot is padded here ("12." becomes "12.0"); whole numbers and
            // fractions go through rounding, so "12" becomes "12.0" and "1.25" becomes "1.3".
            if (fixedLen <= 1) {
                pay_amt = pay_amt + "0";
            } else {
                // 四舍五入保留一位小数
                float f1 = NumberParser.parseFloat(pay_amt);
                // The BigDecimal is built from the float's exact binary value, so a value stored
                // as 1.1499999… rounds down to 1.1, not 1.2.
                BigDecimal b = new BigDecimal(f1);
                float f2 = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                DecimalFormat df = new DecimalFormat("0.0");
                // DecimalFormat prints a minus sign itself but no plus, so only a leading "+" has
                // to be put back by hand.
                if (pay_amt.startsWith("+")) {
                    pay_amt = "+" + df.format(f2);
                } else if (pay_amt.startsWith("-")) {
                    pay_amt = String.valueOf(df.format(f2));
                } else {
                    pay_amt = String.valueOf(df.format(f2));
                }
            }
        }

        editText.setText(pay_amt);
        editText.setSelection(pay_amt.length());
    }

    /**
     * 格式化两位小数的字符串（返回格式化后的字符串）
     * <p>
     * 处理不带正负号的数值，自动保留两位小数。
     * 如果字符串中不含 "."，则直接追加 ".00"。
     * </p>
     *
     * @param zcye_moeny 原始数值字符串
     * @return 格式化后的字符串
     */
    public static String padTwoDecimals(String zcye_moeny) {
        // Null and empty input come back as they were.
        if (!TextUtils.isEmpty(zcye_moeny)) {
            // "0" is special-cased to "0.00"; other dotless text, signed or not, just gets ".00"
            // appended, so "-5" becomes "-5.00".
            if (zcye_moeny.equals("0")) {
                // 整数 0 直接格式化为 0.00
                zcye_moeny = "0.00";
            } else if (!zcye_moeny.contains(".")) {
                // 无小数点时直接追加 ".00"
                zcye_moeny = zcye_moeny + ".00";
            } else {
                // 处理以 "." 开头的输入
                if (zcye_moeny.startsWith(".")) {
                    zcye_moeny = zcye_moeny.replace(".", "0.");
                }

                // 计算小数位数
                int posIndex = zcye_moeny.indexOf(".");
                int fixedLen = zcye_moeny.length() - posIndex;
                // At most one decimal is padded to two, e.g. "1.5" becomes "1.50" and "1." becomes "1.00".
                if (fixedLen <= 2) {
                    zcye_moeny = zcye_moeny + (fixedLen == 1 ? "00" : "0");
                } else {
                    // 四舍五入保留两位小数
                    float f1 = NumberParser.parseFloat(zcye_moeny);
                    // Three or more decimals are rounded through a float, e.g. "2.345" comes out
                    // "2.35" because float 2.345 is 2.3450000286….
                    BigDecimal b = new BigDecimal(f1);
                    float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    DecimalFormat df = new DecimalFormat("0.00");
                    if (zcye_moeny.startsWith("+")) {
                        zcye_moeny = "+" + df.format(f2);
                    } else if (zcye_moeny.startsWith("-")) {
                        zcye_moeny = String.valueOf(df.format(f2));
                    } else {
                        zcye_moeny = String.valueOf(df.format(f2));
                    }
                }
            }
        }

        return zcye_moeny;
    }

    /**
     * 格式化输入框中的数值为一位小数（不带正负号处理）
     * <p>
     * 当数值为纯数字且为整数时，格式化为保留一位小数的形式；
     * 负数不做处理。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void formatNumberField(EditText editText) {
        // The text is used untrimmed, and nothing is written back when NumberUtils.isNumeric
        // rejects it.
        String number = editText.getText().toString();

        if (NumberUtils.isNumeric(number)) {
            // Negative text leaves the field as it is, since the method returns before setText.
            if (number.startsWith("-")) {
                // 负数不做处理
                return;
            } else {
                if (number.startsWith(".")) {
                    number = number.replace(".", "0.");
                } else if (number.startsWith("+")) {
                    // 去掉 "+" 前缀
                    number = number.substring(1, number.length());
                }

                // Whole numbers get one decimal, so "12" or "+12" becomes "12.0"; other text keeps
                // its typed decimals and only gets the leading zero or loses its "+".
                if (NumberUtils.isInteger(number)) {
                    // 整数按一位小数格式化
                    float f1 = NumberParser.parseFloat(number);
                    BigDecimal b = new BigDecimal(f1);
                    float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    DecimalFormat df = new DecimalFormat("0.0");
                    number = String.valueOf(df.format(f2));
                }
            }

            editText.setText(number);
            editText.setSelection(number.length());
        }
    }

    /**
     * 为不带正负号的数值追加 "+" 号并保留两位小数（返回格式化后的字符串）
     * <p>
     * 处理以 "." 开头、无小数点、小数位不足等各种边界情况。
     * </p>
     *
     * @param moneyStr 原始数值字符串（不带正负号）
     * @return 带 "+" 号并保留两位小数的字符串
     */
    public static String addPlusSignTwoDecimals(String moneyStr) {
        // "0" becomes "+0.00"; dotless text gets ".00" and a "+" when unsigned, so "7" becomes
        // "+7.00" while "-7" becomes "-7.00".
        if (!TextUtils.isEmpty(moneyStr)) {
            if (moneyStr.equals("0")) {
                // 整数 0 直接格式化为 +0.00
                moneyStr = "+0.00";
            } else if (!moneyStr.contains(".")) {
                // 无小数点时直接追加 +.00
                if (!moneyStr.startsWith("+") && !moneyStr.startsWith("-")) {
                    moneyStr = "+" + moneyStr + ".00";
                } else {
                    moneyStr = moneyStr + ".00";
                }
            } else {
                // 处理以 "." 开头的输入
                if (moneyStr.startsWith(".")) {
                    // ".5" turns into "+0.5", which the padding step below extends to "+0.50".
                    moneyStr = moneyStr.replace(".", "+0.");
                }

                // 计算小数位数
                int posIndex = moneyStr.indexOf(".");
                int fixedLen = moneyStr.length() - posIndex;
                // With at most one decimal a single "0" is appended, plus "+" when no sign is
                // present, so "3.5" becomes "+3.50".
                if (fixedLen <= 2) {
                    // 已带符号时不再追加 "+"
                    moneyStr = (moneyStr.startsWith("+") || moneyStr.startsWith("-") ? "" : "+") + moneyStr + "0";
                } else {
                    // 四舍五入保留两位小数
                    float f1 = NumberParser.parseFloat(moneyStr);
                    // Longer fractions are rounded to two places: "-3.456" comes out "-3.46", and
                    // unsigned "3.456" gets "+" as "+3.46".
                    BigDecimal b = new BigDecimal(f1);
                    float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    DecimalFormat df = new DecimalFormat("0.00");
                    if (moneyStr.startsWith("+")) {
                        moneyStr = "+" + df.format(f2);
                    } else if (moneyStr.startsWith("-")) {
                        moneyStr = String.valueOf(df.format(f2));
                    } else {
                        moneyStr = "+" + String.valueOf(df.format(f2));
                    }
                }
            }
        }

        return moneyStr;
    }

    /**
     * 为输入框中的正数添加 "+" 号
     * <p>
     * 将 "." 开头替换为 "+0."，"-." 开头替换为 "-0."，负数前缀 "-" 保留，正数自动加 "+" 号。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void addPlusSign(EditText editText) {
        // Only signs and a leading zero are adjusted; the digits are neither rounded nor padded.
        String number = editText.getText().toString();

        if (!TextUtils.isEmpty(number)) {
            // 处理以 "." 开头的输入
            if (number.startsWith(".")) {
                number = number.replace(".", "+0.");
            } else if (number.startsWith("-.")) {
                number = number.replace("-.", "-0.");
            }

            // 正数加 "+" 号
            float c = NumberParser.parseFloat(number);
            // Zero and negative values get no prefix, so "0" stays "0" while "5" becomes "+5".
            if (c > 0 && !number.startsWith("+")) {
                number = "+" + number;
            }

            editText.setText(number);
            editText.setSelection(number.length());
        }
    }

    /**
     * 将带正负号（"+"）的数值去掉 "+" 并保留两位小数
     * <p>
     * 去掉 "+" 后格式化为两位小数字符串返回。
     * </p>
     *
     * @param moneyStr 原始数值字符串（可含 "+" 前缀）
     * @return 去掉 "+" 并保留两位小数的字符串
     */
    public static String stripPlusAndPad(String moneyStr) {
        if (!TextUtils.isEmpty(moneyStr)) {
            if (moneyStr.startsWith("+")) {
                // After the sign is dropped, the steps match padTwoDecimals except that a trailing
                // dot gains one zero: "+1.5" becomes "1.50" and "1." becomes "1.0".
                moneyStr = moneyStr.replace("+", "");
            }
            if (moneyStr.equals("0")) {
                moneyStr = "0.00";
            } else if (!moneyStr.contains(".")) {
                moneyStr = moneyStr + ".00";
            } else {
                // 处理以 "." 开头的输入
                if (moneyStr.startsWith(".")) {
                    moneyStr = moneyStr.replace(".", "0.");
                }

                int posIndex = moneyStr.indexOf(".");
                int fixedLen = moneyStr.length() - posIndex;
                if (fixedLen <= 2) {
                    moneyStr = moneyStr + "0";
                } else {
                    // 四舍五入保留两位小数
                    float f1 = NumberParser.parseFloat(moneyStr);
                    BigDecimal b = new BigDecimal(f1);
                    float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    DecimalFormat df = new DecimalFormat("0.00");
                    if (moneyStr.startsWith("+")) {
                        // 去掉 "+" 但不带 "+" 号输出
                    } else if (moneyStr.startsWith("-")) {
                        // 保持负号
                    }
                    moneyStr = String.valueOf(df.format(f2));
                }
            }
        }

        return moneyStr;
    }

    /**
     * 修复输入框中的 "." 开头为 "0." 开头（自动追加前导零）
     * <p>
     * 当输入以 "." 或 "-." 开头时，自动替换为 "0." 或 "-0." 开头。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void fixLeadingDot(EditText editText) {
        // Only a leading "." or "-." gains a zero; other text is written back unchanged, which
        // still moves the cursor to the end.
        String fzy_prc_new_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_prc_new_string)) {
            if (fzy_prc_new_string.startsWith(".")) {
                fzy_prc_new_string = fzy_prc_new_string.replace(".", "0.");
            } else if (fzy_prc_new_string.startsWith("-.")) {
                fzy_prc_new_string = fzy_prc_new_string.replace("-.", "-0.");
            }
            editText.setText(fzy_prc_new_string);
            editText.setSelection(fzy_prc_new_string.length());
        }
    }

    /**
     * 去掉输入框中数值的正号（"+"）前缀
     * <p>
     * 去掉首位的 "+" 号，保留负号和数值，光标移到末尾。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void stripPlusSign(EditText editText) {
        String fzy_prz_old_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_prz_old_string)) {
            if (fzy_prz_old_string.startsWith("+")) {
                // String.replace removes every "+" in the text, so "+3" becomes "3".
                fzy_prz_old_string = fzy_prz_old_string.replace("+", "");
            }
            editText.setText(fzy_prz_old_string);
            editText.setSelection(fzy_prz_old_string.length());
        }
    }

    /**
     * 去掉输入框中数值末尾的多余小数点
     * <p>
     * 同时处理以 "." 开头的前导零补零逻辑。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void removeTrailingDot(EditText editText) {
        String fzy_fn_old_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_fn_old_string)) {
            // 处理以 "." 开头的输入
            if (fzy_fn_old_string.startsWith(".")) {
                fzy_fn_old_string = fzy_fn_old_string.replace(".", "0.");
            }
            if (fzy_fn_old_string.endsWith(".")) {
                // replace deletes the dot: a lone "." first becomes "0." and then "0", and "5."
                // becomes "5".
                fzy_fn_old_string = fzy_fn_old_string.replace(".", "");
            }
            editText.setText(fzy_fn_old_string);
            editText.setSelection(fzy_fn_old_string.length());
        }
    }

    /**
     * 处理带正号数值输入框中的小数点位置（"." 开头和 "+." 开头自动补零）
     * <p>
     * 专门处理带 "+" 号数值的小数点前导零补全，同时去掉末尾的 "."。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void fixDotsWithPlus(EditText editText) {
        String fzy_fn_old_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_fn_old_string)) {
            // 处理以 "." 开头的输入
            if (fzy_fn_old_string.startsWith(".")) {
                fzy_fn_old_string = fzy_fn_old_string.replace(".", "+0.");
            } else if (fzy_fn_old_string.startsWith("-.")) {
                fzy_fn_old_string = fzy_fn_old_string.replace("-.", "-0.");
            } else if (fzy_fn_old_string.startsWith("+.")) {
                fzy_fn_old_string = fzy_fn_old_string.replace("+.", "+0.");
            }

            // 去掉末尾的小数点
            if (fzy_fn_old_string.endsWith(".")) {
                // The trailing dot is removed after the zero is inserted, so "." and "+." both end
                // as "+0" and "-5." ends as "-5".
                fzy_fn_old_string = fzy_fn_old_string.replace(".", "");
            }

            editText.setText(fzy_fn_old_string);
            editText.setSelection(fzy_fn_old_string.length());
        }
    }

    /**
     * 处理 "." 开头和末尾的小数点（增强版，包含 "+." 前缀处理）
     * <p>
     * 与 fixLeadingDot 的区别：同时处理 "+." 开头和末尾的 "." 去除。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void fixDotsAndTrailing(EditText editText) {
        String fzy_prc_new_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_prc_new_string)) {
            // 处理以 "." 开头的输入
            if (fzy_prc_new_string.startsWith(".")) {
                fzy_prc_new_string = fzy_prc_new_string.replace(".", "0.");
            } else if (fzy_prc_new_string.startsWith("-.")) {
                fzy_prc_new_string = fzy_prc_new_string.replace("-.", "-0.");
            } else if (fzy_prc_new_string.startsWith("+.")) {
                fzy_prc_new_string = fzy_prc_new_string.replace("+.", "+0.");
            }

            // 去掉末尾的小数点
            if (fzy_prc_new_string.endsWith(".")) {
                // Same trailing-dot step as fixDotsWithPlus, but a bare "." gets no "+" above, so
                // it ends as "0".
                fzy_prc_new_string = fzy_prc_new_string.replace(".", "");
            }

            editText.setText(fzy_prc_new_string);
            editText.setSelection(fzy_prc_new_string.length());
        }
    }

    /**
     * 格式化两位小数输入框数值
     * <p>
     * 处理纯数字输入时的四舍五入格式化，负数不处理。
     * 处理以 "." 开头的补零逻辑。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void formatTwoDecimalsField(EditText editText) {
        String number = editText.getText().toString();

        if (NumberUtils.isNumeric(number)) {
            if (number.startsWith("-")) {
                // 不对负数做处理
                return;
            } else {
                if (number.startsWith(".")) {
                    number = number.replace(".", "0.");
                } else if (number.startsWith("+")) {
                    number = number.substring(1, number.length());
                }

                // Integers are formatted with the one-decimal pattern, so "12" becomes "12.0".
                if (NumberUtils.isInteger(number)) {
                    // 整数部分格式化
                    float f1 = NumberParser.parseFloat(number);
                    BigDecimal b = new BigDecimal(f1);
                    float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    DecimalFormat df = new DecimalFormat("0.0");
                    number = String.valueOf(df.format(f2));
                } else {
                    // 小数部分格式化
                    int posIndex = number.indexOf(".");
                    int fixedLen = number.length() - posIndex;

                    // A one-digit fraction is rounded and padded to two, "3.5" becoming "3.50";
                    // text with two or more decimals is written back as typed, so "3.456" stays
                    // "3.456".
                    if (fixedLen <= 2) {
                        // 不够两位小数时，四舍五入补足两位小数
                        float f1 = NumberParser.parseFloat(number);
                        BigDecimal b = new BigDecimal(f1);
                        float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                        DecimalFormat df = new DecimalFormat("0.00");
                        number = String.valueOf(df.format(f2));
                    }
                }
            }

            editText.setText(number);
            editText.setSelection(number.length());
        }
    }

    /**
     * 为不带小数点的数值补零（追加 ".0"）
     * <p>
     * 当数值为整数时，自动追加 ".0"；已带小数点且小数不足两位时补一个零。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void appendZeroDecimal(EditText editText) {
        String moenyStr = editText.getText().toString();

        if (!TextUtils.isEmpty(moenyStr)) {
            // Dotless text gets ".0", so "5" becomes "5.0"; dotted text with at most one decimal
            // gains one zero, "5.5" becoming "5.50", and longer fractions stay as typed.
            if (!moenyStr.contains(".")) {
                // 无小数点时追加 ".0"
                moenyStr = moenyStr + ".0";
            } else {
                // 处理以 "." 开头的输入
                if (moenyStr.startsWith(".")) {
                    moenyStr = moenyStr.replace(".", "0.");
                }

                int posIndex = moenyStr.indexOf(".");
                int fixedLen = moenyStr.length() - posIndex;
                if (fixedLen <= 2) {
                    moenyStr = moenyStr + "0";
                }
            }

            editText.setText(moenyStr);
            editText.setSelection(moenyStr.length());
        }
    }

    /**
     * 格式化带符号的两位小数数值（保留两位小数，正数带 "+" 号）
     * <p>
     * 处理以 "." 或 "-." 开头的特殊输入，统一保留两位小数，
     * 正数自动加上 "+" 前缀，零值统一显示为 "+0.00"。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void formatSignedTwoDecimalsField(EditText editText) {
        // Same steps as formatSigned, with the result written into the field: "-.004" becomes
        // "-0.004", rounds to zero and is shown as "-0.00".
        String moenyStr = editText.getText().toString();

        if (!TextUtils.isEmpty(moenyStr)) {
            // 处理以 "." 开头的输入
            if (moenyStr.startsWith(".")) {
                moenyStr = moenyStr.replace(".", "+0.");
            } else if (moenyStr.startsWith("-.")) {
                moenyStr = moenyStr.replace("-.", "-0.");
            }

            // 四舍五入保留两位小数
            double f1 = NumberParser.parseDouble(moenyStr);
            BigDecimal b = BigDecimal.valueOf(f1);
            BigDecimal f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP);

            DecimalFormat df = new DecimalFormat("0.00");

            // 边界处理
            if (moenyStr.startsWith("-")) {
                if (f2.signum() == 0) {
                    moenyStr = "-" + df.format(f2);
                } else {
                    moenyStr = String.valueOf(df.format(f2));
                }
            } else {
                moenyStr = String.valueOf(df.format(f2));
            }

            // 正数加 "+" 号
            float c = 0.0f;
            try {
                c = Float.parseFloat(moenyStr);
            } catch (Exception e) {
                // 转换失败则保持 0
            }
            if (c > 0 && !moenyStr.startsWith("+")) {
                moenyStr = "+" + moenyStr;
            }

            // 统一零值显示
            if (moenyStr.equals("0.00")) {
                moenyStr = "+0.00";
            }

            editText.setText(moenyStr);
            editText.setSelection(moenyStr.length());
        }
    }

    /**
     * 处理输入框中 "." 开头的符号位（"." → "+0."，"-." → "-0."）
     * <p>
     * 与 fixLeadingDot 的区别："." 开头替换为 "+0." 而非 "0."。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void fixLeadingDotSign(EditText editText) {
        String fzy_prc_new_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_prc_new_string)) {
            if (fzy_prc_new_string.startsWith(".")) {
                // Unlike fixLeadingDot, a bare leading dot becomes "+0." instead of "0.".
                fzy_prc_new_string = fzy_prc_new_string.replace(".", "+0.");
            } else if (fzy_prc_new_string.startsWith("-.")) {
                fzy_prc_new_string = fzy_prc_new_string.replace("-.", "-0.");
            }
            editText.setText(fzy_prc_new_string);
            editText.setSelection(fzy_prc_new_string.length());
        }
    }

    /**
     * 处理输入框中正数添加 "+" 号及 "." 开头替换
     * <p>
     * 处理以 "." 开头替换为 "+0."、正数自动加 "+" 号的逻辑。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void prefixPlusSign(EditText editText) {
        String fzy_fn_old_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_fn_old_string)) {
            if (fzy_fn_old_string.startsWith(".")) {
                fzy_fn_old_string = fzy_fn_old_string.replace(".", "+0.");
            }
            // Text not starting with a sign gets "+", so "0" becomes "+0" and "5" becomes "+5";
            // the value is not parsed before the prefix is added.
            if (!fzy_fn_old_string.startsWith("+") && !fzy_fn_old_string.startsWith("-") && !fzy_fn_old_string.startsWith(".")) {
                fzy_fn_old_string = "+" + fzy_fn_old_string;
            }
            editText.setText(fzy_fn_old_string);
            editText.setSelection(fzy_fn_old_string.length());
        }
    }

    /**
     * 为纯数字输入框的小数点开头补零（追加前导零）
     * <p>
     * 仅处理以 "." 开头的数字字符串，同时跳过负数。
     * 与 fixLeadingDot 的区别：使用 isNumeric 校验，且跳过负数。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void fixLeadingDotGuarded(EditText editText) {
        String fzy_prc_new_string = editText.getText().toString();

        if (NumberUtils.isNumeric(fzy_prc_new_string)) {
            // As in formatNumberField, negatives and text rejected by NumberUtils.isNumeric leave
            // the field untouched.
            if (fzy_prc_new_string.startsWith("-")) {
                return;
            } else {
                if (fzy_prc_new_string.startsWith(".")) {
                    fzy_prc_new_string = fzy_prc_new_string.replace(".", "0.");
                }
            }
            editText.setText(fzy_prc_new_string);
            editText.setSelection(fzy_prc_new_string.length());
        }
    }

    /**
     * 格式化一位小数数值（去掉正号，补足一位小数）
     * <p>
     * 去掉 "+" 号，零值显示为 "0.0"，无小数点时追加 ".0"，
     * 以 "." 开头时补前导零，小数不足两位时补一个零。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void padOneDecimalField(EditText editText) {
        String moenyStr = editText.getText().toString();

        if (!TextUtils.isEmpty(moenyStr)) {
            // 去掉 "+" 号
            if (moenyStr.startsWith("+")) {
                moenyStr = moenyStr.replace("+", "");
            }
            if (moenyStr.equals("0")) {
                moenyStr = "0.0";
            } else if (!moenyStr.contains(".")) {
                moenyStr = moenyStr + ".0";
            } else {
                // 处理以 "." 开头的输入
                if (moenyStr.startsWith(".")) {
                    moenyStr = moenyStr.replace(".", "0.");
                }

                int posIndex = moenyStr.indexOf(".");
                int fixedLen = moenyStr.length() - posIndex;
                // After "+" is removed, a fraction of at most one digit gains a zero, so "1."
                // becomes "1.0" and "+1.5" becomes "1.50"; longer fractions are kept as typed,
                // without rounding.
                if (fixedLen <= 2) {
                    moenyStr = moenyStr + "0";
                }
            }

            editText.setText(moenyStr);
            editText.setSelection(moenyStr.length());
        }
    }

    /**
     * 格式化带符号字段的数值显示（综合处理符号位、小数补零、保留两位小数逻辑）
     * <p>
     * 处理以 "." 开头替换、正数加 "+"、保留两位小数等逻辑。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void formatSignedField(EditText editText) {
        String fzy_fn_old_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_fn_old_string)) {
            // Mirrors addPlusSignTwoDecimals but writes into the field: "0" becomes "+0.00" and
            // "7" becomes "+7.00".
            if (fzy_fn_old_string.equals("0")) {
                // 整数 0 直接格式化为 +0.00
                fzy_fn_old_string = "+0.00";
            } else if (!fzy_fn_old_string.contains(".")) {
                // 无小数点时直接追加 +.00
                if (!fzy_fn_old_string.startsWith("+") && !fzy_fn_old_string.startsWith("-")) {
                    fzy_fn_old_string = "+" + fzy_fn_old_string + ".00";
                } else {
                    fzy_fn_old_string = fzy_fn_old_string + ".00";
                }
            } else {
                // 处理以 "." 开头的输入
                if (fzy_fn_old_string.startsWith(".")) {
                    fzy_fn_old_string = fzy_fn_old_string.replace(".", "+0.");
                }

                // 计算小数位数
                int posIndex = fzy_fn_old_string.indexOf(".");
                int fixedLen = fzy_fn_old_string.length() - posIndex;
                if (fixedLen <= 2) {
                    // 已带符号时不再追加 "+"
                    fzy_fn_old_string = (fzy_fn_old_string.startsWith("+") || fzy_fn_old_string.startsWith("-") ? "" : "+") + fzy_fn_old_string + "0";
                } else {
                    // 四舍五入保留两位小数
                    float f1 = NumberParser.parseFloat(fzy_fn_old_string);
                    BigDecimal b = new BigDecimal(f1);
                    float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    DecimalFormat df = new DecimalFormat("0.00");
                    if (fzy_fn_old_string.startsWith("+")) {
                        fzy_fn_old_string = "+" + String.valueOf(df.format(f2));
                    } else if (fzy_fn_old_string.startsWith("-")) {
                        fzy_fn_old_string = String.valueOf(df.format(f2));
                    } else {
                        fzy_fn_old_string = "+" + String.valueOf(df.format(f2));
                    }
                }
            }

            editText.setText(fzy_fn_old_string);
            editText.setSelection(fzy_fn_old_string.length());
        }
    }

    /**
     * 为两位小数输入框的数值补零至两位小数（带 "+" 号处理）
     * <p>
     * 当数值为 0 时格式化为 0.00，无小数点时追加 ".00"，
     * 不足两位小数时补零，超过两位时四舍五入（保留 "+" 号）。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void padTwoDecimalsField(EditText editText) {
        String moenyStr = editText.getText().toString();

        if (!TextUtils.isEmpty(moenyStr)) {
            if (moenyStr.equals("0")) {
                // 整数 0 直接格式化为 0.00
                moenyStr = "0.00";
            } else if (!moenyStr.contains(".")) {
                // 无小数点时直接追加 ".00"
                moenyStr = moenyStr + ".00";
            } else {
                // 处理以 "." 开头的输入
                if (moenyStr.startsWith(".")) {
                    moenyStr = moenyStr.replace(".", "0.");
                }

                // 计算小数位数
                int posIndex = moenyStr.indexOf(".");
                int fixedLen = moenyStr.length() - posIndex;
                // Unlike padTwoDecimals, a trailing dot gains a single zero here, so "1." becomes
                // "1.0" while "1.5" becomes "1.50".
                if (fixedLen <= 2) {
                    moenyStr = moenyStr + "0";
                } else {
                    // 四舍五入保留两位小数
                    float f1 = NumberParser.parseFloat(moenyStr);
                    BigDecimal b = new BigDecimal(f1);
                    float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    DecimalFormat df = new DecimalFormat("0.00");
                    if (moenyStr.startsWith("+")) {
                        moenyStr = "+" + df.format(f2);
                    } else if (moenyStr.startsWith("-")) {
                        moenyStr = String.valueOf(df.format(f2));
                    } else {
                        moenyStr = String.valueOf(df.format(f2));
                    }
                }
            }

            editText.setText(moenyStr);
            editText.setSelection(moenyStr.length());
        }
    }

    /**
     * 格式化带符号字段的两位小数数值（保留两位小数，去掉正号）
     * <p>
     * 处理以 "+" 号开头去掉正号、0 值补零、小数位补零至两位、四舍五入保留两位小数逻辑。
     * </p>
     *
     * @param editText 目标输入框
     */
    public static void normalizeSignedPadField(EditText editText) {
        String fzy_prz_old_string = editText.getText().toString();

        if (!TextUtils.isEmpty(fzy_prz_old_string)) {
            // 去掉 "+" 号
            if (fzy_prz_old_string.startsWith("+")) {
                // Removing "+" first leaves positives unsigned: "+2.345" becomes "2.35" and "+7"
                // becomes "7.00".
                fzy_prz_old_string = fzy_prz_old_string.replace("+", "");
            }
            if (fzy_prz_old_string.equals("0")) {
                // 整数 0 直接格式化为 0.00
                fzy_prz_old_string = "0.00";
            } else if (!fzy_prz_old_string.contains(".")) {
                // 无小数点时追加 ".00"
                fzy_prz_old_string = fzy_prz_old_string + ".00";
            } else {
                // 处理以 "." 开头的输入
                if (fzy_prz_old_string.startsWith(".")) {
                    fzy_prz_old_string = fzy_prz_old_string.replace(".", "0.");
                }

                // 计算小数位数
                int posIndex = fzy_prz_old_string.indexOf(".");
                int fixedLen = fzy_prz_old_string.length() - posIndex;
                if (fixedLen <= 2) {
                    fzy_prz_old_string = fzy_prz_old_string + "0";
                } else {
                    // 四舍五入保留两位小数
                    float f1 = NumberParser.parseFloat(fzy_prz_old_string);
                    BigDecimal b = new BigDecimal(f1);
                    float f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    DecimalFormat df = new DecimalFormat("0.00");
                    if (fzy_prz_old_string.startsWith("+")) {
                        fzy_prz_old_string = df.format(f2);
                    } else if (fzy_prz_old_string.startsWith("-")) {
                        fzy_prz_old_string = String.valueOf(df.format(f2));
                    } else {
                        fzy_prz_old_string = String.valueOf(df.format(f2));
                    }
                }
            }

            editText.setText(fzy_prz_old_string);
            editText.setSelection(fzy_prz_old_string.length());
        }
    }
}
