/*
 * Helpers for option lists. They join the selected items of a GoodsSelectDialog list into a
 * display string or a comma-separated code string, and turn such 1-based codes back into names
 * from string-array resources. They also map a training-time index to its label.
 */
package com.telrovik.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telrovik.history.R;
import app.common.util.GoodsSelectDialog;
import app.common.util.NumberParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 双眼视首诊页的选项工具：选中项的名称/编码拼接，编码还原名称，训练时长标签
 */
public class CommonUtils {

    /**
     * 选中项名称，以"，"连接
     */
    public static String joinSelectedNames(List<GoodsSelectDialog.GoodsItem> items) {
        StringBuilder builder = new StringBuilder();
        for (GoodsSelectDialog.GoodsItem item : items) {
            // Only items with selected == 1 count; the text appended is getTime, joined with a
            // full-width comma.
            if (item.getSelected() == 1) {
                if (builder.length() > 0) {
                    builder.append("，");
                }
                builder.append(item.getTime());
            }
        }
        return builder.toString();
    }

    /**
     * 选中项编码(order)，以","连接，例如 "1,3"
     */
    public static String joinSelectedCodes(List<GoodsSelectDialog.GoodsItem> items) {
        StringBuilder builder = new StringBuilder();
        for (GoodsSelectDialog.GoodsItem item : items) {
            // Selected orders 1 and 3 give "1,3" with an ASCII comma, the form codesToNames
            // splits.
            if (item.getSelected() == 1) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(item.getOrder());
            }
        }
        return builder.toString();
    }

    /**
     * 视觉训练时长的滚轮标签
     */
    public static List<String> loadVisionNames(Context context) {
        // Copied into a new ArrayList, so callers can change it without touching the resource
        // array.
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.visual_training_times)));
    }

    /**
     * 训练时长索引对应的标签，索引无效时返回 ""
     */
    public static String findVisionName(Context context, String index) {
        List<String> names = loadVisionNames(context);
        // "5.0" becomes "5" before parsing. The method then returns names[5] when at least six
        // labels exist, otherwise "".
        int i = NumberParser.parseInt(stripDecimal(index));
        return (i >= 0 && i < names.size()) ? names.get(i) : "";
    }

    public static String toDiagnosisNames(Context context, String codes) {
        return codesToNames(context.getResources().getStringArray(R.array.diagnoses), codes);
    }

    public static String toCorrectNames(Context context, String codes) {
        return codesToNames(context.getResources().getStringArray(R.array.corrects), codes);
    }

    /**
     * "5.0" -> "5"；其他原样返回
     */
    public static String stripDecimal(String value) {
        // Null or empty input is returned unchanged, and "5.00" also stays as it is, since only a
        // trailing ".0" is cut.
        if (!TextUtils.isEmpty(value) && value.endsWith(".0")) {
            return value.substring(0, value.length() - 2);
        }
        return value;
    }

    /**
     * 编码为 1 起的数组位置，"1,3" 取第一、第三项
     */
    private static String codesToNames(String[] names, String codes) {
        StringBuilder builder = new StringBuilder();
        // codes must be non-null. Codes below 1 or above the array length are skipped, so "0,2"
        // yields only names[1].
        for (String code : codes.split(",")) {
            int i = NumberParser.parseInt(code.trim()) - 1;
            if (i >= 0 && i < names.length) {
                if (builder.length() > 0) {
                    builder.append("，");
                }
                builder.append(names[i]);
            }
        }
        return builder.toString();
    }
}
