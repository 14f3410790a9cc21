/*
 * Turns stored record items, key and value pairs in ItemBean lists, into display text: 1-based
 * option numbers become labels from Android string-array resources chosen by a type number, and
 * codes 1 to 4 become arrow symbols. Each public lookup scans the list for the first item with the
 * requested key and picks a formatter from a switch on that key. setRecheckText and
 * setDistributeText pair a label field with an arrow field for each eye through formatItemByKey
 * and set the joined result on a TextView as HTML. No state is kept between calls; label tables
 * are read from the application context every time.
 */
package com.telrovik.utils;

import com.telrovik.history.R;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import app.common.util.NumberParser;

import com.renvovik.commonlib.base.BaseApplication;
import com.veltevik.net.bean.record.ItemBean;
import com.veltevik.net.bean.record.OKRecheckBean;
import com.veltevik.net.bean.record.RGPDistributeBean;

import java.util.List;

/**
 * 病例记录文本格式化工具类
 */
public class RecordTextFormatter {

    /* ===================== 底层基础 switch ===================== */

    /**
     * 将单字符箭头编码转换为箭头符号
     * <p>
     * 1 = ↑（上），2 = ↓（下），3 = ←（左），4 = →（右）
     */
    private static String toArrowSymbol(String code) {
        // A null code throws NullPointerException, because a switch on a String calls its
        // hashCode; any other code outside 1 to 4, including an empty string, yields an empty
        // symbol.
        switch (code) {
            case "1": return "↑";
            case "2": return "↓";
            case "3": return "←";
            case "4": return "→";
            default:  return "";
        }
    }

    /**
     * 将逗号分隔的箭头编码转换为 ",箭头" 的列表
     */
    private static String toArrowList(String codes) {
        // split drops trailing empty entries, so "1,," gives one entry and "," gives none, while
        // "" gives one empty entry; thus "1,3" becomes ",↑,←", "" becomes "," and "," becomes "".
        String[] arr = codes.split(",");
        String result = "";
        if (arr.length > 0) {
            for (int j = 0; j < arr.length; j++) {
                String symbol = toArrowSymbol(arr[j]);
                // Every entry, even an unknown code, adds its comma, so the output keeps one
                // comma-prefixed slot per entry, the same shape formatItemList builds for labels.
                result += "," + symbol;
            }
        }
        return result;
    }

    /**
     * 将逗号分隔的选项值（从 1 开始）转为标签，并在每项后拼接对应位置的箭头符号
     *
     * @param values 逗号分隔的选项值
     * @param arrows 逗号分隔的箭头编码
     */
    public static String formatLabelsWithArrows(String values, String arrows) {
        // Labels always come from the first eye image table (type 0); values and arrows are paired
        // by position, and a position with no arrow entry adds nothing.
        String[] valueArr = values.split(",");
        String[] arrowArr = arrows.split(",");
        String[] labels = getEyeImageLabels(0);
        String result = "";
        if (valueArr.length > 0) {
            for (int i = 0; i < valueArr.length; i++) {
                String part = "";
                if (!TextUtils.isEmpty(valueArr[i])) {
                    int index = NumberParser.parse(valueArr[i]);
                    // A value that parses to 0 or less, or past the end of the table, gets no
                    // label, but the arrow at that position is still appended.
                    if (index > 0) {
                        index--;
                        if (index < labels.length) {
                            part = "" + labels[index];
                        }
                    }
                }
                if (i < arrowArr.length) {
                    part = part + toArrowSymbol(arrowArr[i]);
                }
                result = result + part;
                // A comma follows only a non-empty part that is not the last, so an empty part
                // leaves no gap: values "2,0,1" with no arrows give labels[1] + "," + labels[0],
                // while "2,0" gives labels[1] + "," with the comma left at the end.
                if (!TextUtils.isEmpty(part) && i < valueArr.length - 1) {
                    result = result + ",";
                }
            }
        }
        return result;
    }

    /* ===================== 静态标签数组 ===================== */

    /**
     * 获取 NormTab（病例记录）各选项的标签数组
     *
     * @param type 0=基弧, 1=中央区接触, 2=反转弧, 3=定位弧,
     *             4/5=镜片位置, 6=周边弧, 7=活动度
     */
    private static String[] getNormTabLabels(int type) {
        // Resources are read on every call and nothing is cached; types 4 and 5 share one array,
        // and any type outside 0 to 7 returns an empty array, which the callers' bounds checks
        // turn into an empty label.
        Context context = BaseApplication.getAppContext();
        switch (type) {
            case 0:  return context.getResources().getStringArray(R.array.tabs_norm_one);
            case 1:  return context.getResources().getStringArray(R.array.tabs_norm_two);
            case 2:  return context.getResources().getStringArray(R.array.tabs_norm_three);
            case 3:  return context.getResources().getStringArray(R.array.tabs_norm_four);
            case 4:
            case 5:  return context.getResources().getStringArray(R.array.tabs_norm_five);
            case 6:  return context.getResources().getStringArray(R.array.tabs_norm_sex);
            case 7:  return context.getResources().getStringArray(R.array.tabs_norm_seven);
            default: return new String[]{};
        }
    }

    /**
     * 获取 EyeImg（眼表图像）各选项的标签数组
     *
     * @param type 0~9 对应 tabs_eye_img_one ~ tabs_eye_img_nine，其中 4 和 5 共用同一数组
     */
    private static String[] getEyeImageLabels(int type) {
        // Same lookup for the eye image tables: read fresh on each call, 4 and 5 share an array,
        // and a type outside 0 to 9 returns an empty array.
        Context context = BaseApplication.getAppContext();
        switch (type) {
            case 0: return context.getResources().getStringArray(R.array.tabs_eye_img_one);
            case 1: return context.getResources().getStringArray(R.array.tabs_eye_img_two);
            case 2: return context.getResources().getStringArray(R.array.tabs_eye_img_three);
            case 3: return context.getResources().getStringArray(R.array.tabs_eye_img_four);
            case 4:
            case 5: return context.getResources().getStringArray(R.array.tabs_eye_img_five);
            case 6: return context.getResources().getStringArray(R.array.tabs_eye_img_six);
            case 7: return context.getResources().getStringArray(R.array.tabs_eye_img_sterve);
            case 8: return context.getResources().getStringArray(R.array.tabs_eye_img_eight);
            case 9: return context.getResources().getStringArray(R.array.tabs_eye_img_nine);
            default: return new String[]{};
        }
    }

    /* ===================== 通用格式化方法 ===================== */

    /**
     * 通过 {@link NumberParser} 将从 1 开始的值字符串转为从 0 开始的下标，非正数时返回 0
     */
    private static int parseIndex(String value) {
        // Unlike the check in formatItemList, a value that parses to 0 or less maps to index 0 and
        // so to the first label: "3" gives 2 and "0" gives 0.
        int idx = NumberParser.parse(value);
        return idx > 0 ? idx - 1 : 0;
    }

    /**
     * 从选项值提取并返回对应的眼表图像标签
     *
     * @param item 选项（值从 1 开始）
     * @param labelType 见 {@link #getEyeImageLabels(int)} 参数说明
     * @return 对应标签，越界时返回空串
     */
    private static String formatItem(ItemBean item, int labelType) {
        // Only the upper bound needs checking because parseIndex never returns a negative index;
        // with an empty table every value gives an empty string.
        int index = parseIndex(item.getItem_value());
        String[] labels = getEyeImageLabels(labelType);
        if (index >= labels.length) return "";
        return labels[index];
    }

    /**
     * 格式化多选记录项（如 ",标签1,标签2"）
     * <p>
     * 接受逗号分隔的原始值字符串，每项提取数字后转为标签再拼接。
     */
    private static String formatItemList(ItemBean item, int labelType) {
        String value = item.getItem_value();
        String result = "";
        if (!TextUtils.isEmpty(value)) {
            // Trailing empty entries are dropped by split, so "1,," yields one entry; with three
            // labels, "2,,9" gives ",labels[1],," since each of the three entries adds one comma.
            String[] arr = value.split(",");
            // Multi-select lists use the NormTab tables, whereas formatItem reads the eye image
            // tables.
            String[] labels = getNormTabLabels(labelType);
            for (int j = 0; j < arr.length; j++) {
                if (!TextUtils.isEmpty(arr[j])) {
                    int index = NumberParser.parse(arr[j]) - 1;
                    // A value outside the labels adds only a comma, like an empty entry, so later
                    // labels keep their positions.
                    if (index < 0 || index >= labels.length) {
                        result += ",";
                    } else {
                        result += "," + labels[index];
                    }
                } else {
                    result += ",";
                }
            }
        }
        // A list with no label at all is shown as empty.
        return TextUtils.isEmpty(result.replace(",", "")) ? "" : result;
    }

    /* ===================== 公开格式化方法 ===================== */

    /**
     * 格式化 EyeImg（眼表图像）某一项字段，将选项值 → 标签。
     *
     * @param items 全部选项
     * @param key   要查询的字段名（如 "activity_od"）
     * @return 格式化后的字符串
     */
    public static String formatItemDisplay(List<ItemBean> items, String key) {
        // Only the first item whose key equals the requested key is formatted; later items with
        // the same key are ignored, and a key the switch does not handle returns an empty string
        // at that first match.
        String result = "";
        if (items == null || items.size() <= 0) return result;
        for (int i = 0; i < items.size(); i++) {
            ItemBean item = items.get(i);
            if (!item.getItem_key().equals(key)) continue;

            // Each field maps to an eye image table by type number, and its _od and _os variants
            // always share the same table.
            switch (key) {
                case "level_central_od":
                case "level_central_os":
                    return formatItem(item, 0);

                case "central_value_od":
                case "central_value_os":
                case "activity_type_od":
                case "activity_type_os":
                case "move_od":
                case "move_os":
                case "stability_od":
                case "stability_os":
                case "central_fluorescence_imaging_od":
                case "central_fluorescence_imaging_os":
                case "discriminator_imaging_od":
                case "discriminator_imaging_os":
                case "curve_with_od":
                case "curve_with_os":
                case "curve_raise_od":
                case "curve_raise_os":
                case "coverage_od":
                case "coverage_os":
                case "fit_type_value_od":
                case "fit_type_value_os":
                    // The raw value is read as a single arrow code, so a list such as "1,2" gives
                    // an empty string.
                    return toArrowSymbol(item.getItem_value());

                case "activity_od":
                case "activity_os":
                    return formatItem(item, 1);

                case "move_degree_od":
                case "move_degree_os":
                    return formatItem(item, 2);

                case "stable_degree_od":
                case "stable_degree_os":
                    return formatItem(item, 3);

                case "fulores_imaging_od":
                case "fulores_imaging_os":
                    return formatItem(item, 4);

                case "discri_imaging_od":
                case "discri_imaging_os":
                    return formatItem(item, 5);

                case "side_arc_width_od":
                case "side_arc_width_os":
                    return formatItem(item, 6);

                case "side_arc_tilted_od":
                case "side_arc_tilted_os":
                    return formatItem(item, 7);

                case "coverage_degree_od":
                case "coverage_degree_os":
                    return formatItem(item, 8);

                case "fit_type_od":
                case "fit_type_os":
                    return formatItem(item, 9);

                default:
                    return result;
            }
        }
        return result;
    }

    /**
     * 从选项列表中根据 key 取出原始值（不做任何格式转换），未找到时返回空串
     *
     * @param items 选项列表
     * @param key   要查询的字段名
     */
    public static String getItemValue(List<ItemBean> items, String key) {
        // Returns the stored value of the first matching item unchanged; an empty or null list, or
        // no match, gives an empty string.
        String result = "";
        if (items == null || items.size() <= 0) return result;
        for (int i = 0; i < items.size(); i++) {
            ItemBean item = items.get(i);
            if (item.getItem_key().equals(key)) {
                return item.getItem_value();
            }
        }
        return result;
    }

    /**
     * 取出某一项字段的原始值，并根据 key 的结尾添加眼别标记
     * <p>
     * key 以 "od" 结尾时加 " OD " 前缀，以 "os" 结尾时加 "；OS " 前缀，否则返回原始值。
     * 未找到对应项时按空值处理。
     */
    public static String formatEyeLabelValue(List<ItemBean> items, String key) {
        // A missing key still gets its eye prefix around an empty value, so an absent "move_od"
        // gives " OD ". The OS prefix starts with a full-width semicolon, so an od result followed
        // by an os result reads " OD a；OS b".
        if (items == null || items.size() <= 0) return "";
        String result = "";
        for (int i = 0; i < items.size(); i++) {
            ItemBean item = items.get(i);
            if (item.getItem_key().equals(key)) {
                result = item.getItem_value();
                break;
            }
        }
        // Only the key's last two characters are checked, so any key ending in "od" or "os" gets a
        // prefix, and any other key gets the bare value.
        if (key.endsWith("od")) return " OD " + result;
        if (key.endsWith("os")) return "；OS " + result;
        return result;
    }

    /**
     * 从选项列表中，根据 key 取出对应的原始值（不做任何格式转换）
     * <p>
     * 仅支持 level_central 和 central_value 字段，其余返回空串。
     *
     * @param items 选项列表
     * @param key   要查询的字段名（如 "level_central_od"）
     */
    public static String getLevelValue(List<ItemBean> items, String key) {
        // Only four keys return a value; any other key returns an empty string even when a
        // matching item exists.
        String result = "";
        if (items == null || items.size() <= 0) return result;
        for (int i = 0; i < items.size(); i++) {
            ItemBean item = items.get(i);
            if (!item.getItem_key().equals(key)) continue;

            switch (key) {
                case "level_central_od":
                case "level_central_os":
                case "central_value_od":
                case "central_value_os":
                    return item.getItem_value();
                default:
                    return result;
            }
        }
        return result;
    }

    /**
     * 从选项列表中，根据 key 取出并格式化该项的显示值（箭头转换、标签映射等）
     *
     * @param items 选项列表
     * @param key   要查询的字段名（如 "base_arc_od"）
     */
    public static String formatItemByKey(List<ItemBean> items, String key) {
        // The first matching item decides the result. A key can map differently here than in
        // formatItemDisplay: "activity_od" uses NormTab type 7 here but eye image type 1 there.
        String result = "";
        if (items == null || items.size() <= 0) return result;
        for (int i = 0; i < items.size(); i++) {
            ItemBean item = items.get(i);
            if (!item.getItem_key().equals(key)) continue;

            switch (key) {
                case "base_arc_od":
                case "base_arc_os":
                    return formatNormItem(item, 0);

                case "center_contact_od":
                case "center_contact_os":
                    return formatNormItem(item, 1);

                case "reverse_arc_od":
                case "reverse_arc_os":
                    return formatNormItem(item, 2);

                case "fixed_arc_od":
                case "fixed_arc_os":
                    return formatNormItem(item, 3);

                case "peripheral_arcs_od":
                case "peripheral_arcs_os":
                    return formatNormItem(item, 6);

                case "activity_od":
                case "activity_os":
                    return formatNormItem(item, 7);

                // Lens position fields may hold several choices and come back comma-prefixed, one
                // slot per entry, as formatItemList builds them.
                case "blinking_lens_position_od":
                case "blinking_lens_position_os":
                    return formatItemList(item, 4);

                case "blinked_lens_position_od":
                case "blinked_lens_position_os":
                    return formatItemList(item, 5);

                // Each of these value fields holds one arrow code and gives one symbol; a
                // multi-code value gives an empty string.
                case "base_arc_value_od":
                case "base_arc_value_os":
                case "center_contact_value_od":
                case "center_contact_value_os":
                case "reverse_arc_value_od":
                case "reverse_arc_value_os":
                case "fixed_arc_value_od":
                case "fixed_arc_value_os":
                case "peripheral_arcs_value_od":
                case "peripheral_arcs_value_os":
                case "activity_value_od":
                case "activity_value_os":
                    return toArrowSymbol(item.getItem_value());

                // toArrowList keeps one comma-prefixed slot per code, so entry i of these arrows
                // sits at the same split position as entry i of the position labels when
                // setRecheckText pairs them.
                case "blinking_lens_position_value_od":
                case "blinking_lens_position_value_os":
                case "blinked_lens_position_value_od":
                case "blinked_lens_position_value_os":
                    return toArrowList(item.getItem_value());

                default:
                    return result;
            }
        }
        return result;
    }

    /**
     * 格式化 EyeImg（眼表图像）某一项字段，规则与 {@link #formatItemDisplay(List, String)} 相同。
     *
     * @param items 全部选项
     * @param key   要查询的字段名
     */
    public static String formatEyeImageItem(List<ItemBean> items, String key) {
        // The key table repeats formatItemDisplay case for case, so a key added to only one of the
        // two methods is formatted by that method alone.
        String result = "";
        if (items == null || items.size() <= 0) return result;
        for (int i = 0; i < items.size(); i++) {
            ItemBean item = items.get(i);
            if (!item.getItem_key().equals(key)) continue;

            switch (key) {
                case "level_central_od":
                case "level_central_os":
                    return formatItem(item, 0);

                case "central_value_od":
                case "central_value_os":
                case "activity_type_od":
                case "activity_type_os":
                case "move_od":
                case "move_os":
                case "stability_od":
                case "stability_os":
                case "central_fluorescence_imaging_od":
                case "central_fluorescence_imaging_os":
                case "discriminator_imaging_od":
                case "discriminator_imaging_os":
                case "curve_with_od":
                case "curve_with_os":
                case "curve_raise_od":
                case "curve_raise_os":
                case "coverage_od":
                case "coverage_os":
                case "fit_type_value_od":
                case "fit_type_value_os":
                    return toArrowSymbol(item.getItem_value());

                case "activity_od":
                case "activity_os":
                    return formatItem(item, 1);

                case "move_degree_od":
                case "move_degree_os":
                    return formatItem(item, 2);

                case "stable_degree_od":
                case "stable_degree_os":
                    return formatItem(item, 3);

                case "fulores_imaging_od":
                case "fulores_imaging_os":
                    return formatItem(item, 4);

                case "discri_imaging_od":
                case "discri_imaging_os":
                    return formatItem(item, 5);

                case "side_arc_width_od":
                case "side_arc_width_os":
                    return formatItem(item, 6);

                case "side_arc_tilted_od":
                case "side_arc_tilted_os":
                    return formatItem(item, 7);

                case "coverage_degree_od":
                case "coverage_degree_os":
                    return formatItem(item, 8);

                case "fit_type_od":
                case "fit_type_os":
                    return formatItem(item, 9);

                default:
                    return result;
            }
        }
        return result;
    }

    /**
     * 将复查记录的 OD/OS 两组字段格式化后填充到 TextView
     * <p>
     * 输出格式：header + "OD  值箭头,值箭头；OS  值箭头,值箭头"
     *
     * @param odValueKey OD 值字段名
     * @param odArrowKey OD 箭头字段名
     * @param osValueKey OS 值字段名
     * @param osArrowKey OS 箭头字段名
     * @param text       目标 TextView
     * @param header     文本头部说明
     * @param item       复查记录
     */
    public static void setRecheckText(String odValueKey, String odArrowKey,
                                       String osValueKey, String osArrowKey,
                                       TextView text, String header, OKRecheckBean item) {
        // OD 部分
        String odValue = formatItemByKey(item.getItems(), odValueKey);
        // Both fields go through formatItemByKey: a value key it does not handle leaves this eye
        // blank, and an arrow key it does not handle leaves the labels without arrows.
        String odArrowValue = formatItemByKey(item.getItems(), odArrowKey);
        String od = "";
        if (!TextUtils.isEmpty(odValue)) {
            // The split of the labels drives the loop and the split of the arrows is read at the
            // same position; for position fields both lists are comma-prefixed, so their leading
            // empty entries line up and are skipped.
            String[] odArrows = odValue.split(",");
            String[] odValues = odArrowValue.split(",");
            String temp = "";
            // Example: labels ",A,B" and arrows ",↑,↓" split to ["", "A", "B"] and ["", "↑", "↓"];
            // entry 0 is skipped and temp becomes "A↑,B↓,". A single-label field such as
            // base_arc_od with arrow code "1" gives "A↑".
            for (int i = 0; i < odArrows.length; i++) {
                if (TextUtils.isEmpty(odArrows[i])) continue;
                // A position with no arrow adds nothing, so fewer arrows than labels still shows
                // every label.
                String arrow = i < odValues.length ? odValues[i] : "";
                temp += odArrows[i] + arrow + ",";
            }
            // Removes the comma after the last kept entry.
            od = temp.substring(0, temp.length() - 1);
        }

        // OS 部分
        String osValue = formatItemByKey(item.getItems(), osValueKey);
        String osArrowValue = formatItemByKey(item.getItems(), osArrowKey);
        String os = "";
        if (!TextUtils.isEmpty(osValue)) {
            String[] osArrows = osValue.split(",");
            String[] osValues = osArrowValue.split(",");
            String temp = "";
            for (int i = 0; i < osArrows.length; i++) {
                if (TextUtils.isEmpty(osArrows[i])) continue;
                String arrow = i < osValues.length ? osValues[i] : "";
                temp += osArrows[i] + arrow + ",";
            }
            os = temp.substring(0, temp.length() - 1);
        }

        // 拼接输出：OD 组和 OS 组用分号分开
        String result = header + "<font color=\"#666666\">" + "OD  " + od + "；"
                + "OS  " + os + "</font>";
        // The header goes into the HTML unchanged and both eye parts sit in a gray font tag; an
        // eye with no value still shows its label, as in "OD  A↑；OS  ".
        text.setText(Html.fromHtml(result));
    }

    // ===================== NormTab 格式化（病例记录界面） =====================

    /**
     * 从值字符串中提取 NormTab 某一选项的标签
     *
     * @param type 见 {@link #getNormTabLabels(int)} 参数说明
     */
    private static String formatNormItem(ItemBean item, int type) {
        // Same indexing as formatItem, including that a value parsing to 0 or less picks the first
        // label, but against the NormTab tables.
        int index = parseIndex(item.getItem_value());
        String[] items = getNormTabLabels(type);
        if (index >= items.length) return "";
        return items[index];
    }

    // ===================== 角膜塑形镜验配（Distribute） =====================

    /**
     * 将 RGPDistribute 的 OD/OS 两组字段格式化后填充到 TextView
     *
     * @param odValueKey OD 值字段名
     * @param odArrowKey OD 箭头字段名
     * @param osValueKey OS 值字段名
     * @param osArrowKey OS 箭头字段名
     * @param text       目标 TextView
     * @param header     文本头部说明
     * @param item       镜片分配记录
     */
    public static void setDistributeText(String odValueKey, String odArrowKey,
                                          String osValueKey, String osArrowKey,
                                          TextView text, String header, RGPDistributeBean item) {
        // OD 部分
        String odValue = formatItemByKey(item.getItems(), odValueKey);
        // Same steps as setRecheckText but with items from an RGPDistributeBean; to keep the two
        // outputs alike, a change to the pairing or to the format must be made in both methods.
        String odArrowValue = formatItemByKey(item.getItems(), odArrowKey);
        String od = "";
        if (!TextUtils.isEmpty(odValue)) {
            String[] odArrows = odValue.split(",");
            String[] odValues = odArrowValue.split(",");
            String temp = "";
            for (int i = 0; i < odArrows.length; i++) {
                if (TextUtils.isEmpty(odArrows[i])) continue;
                String arrow = i < odValues.length ? odValues[i] : "";
                temp += odArrows[i] + arrow + ",";
            }
            od = temp.substring(0, temp.length() - 1);
        }

        // OS 部分
        String osValue = formatItemByKey(item.getItems(), osValueKey);
        String osArrowValue = formatItemByKey(item.getItems(), osArrowKey);
        String os = "";
        if (!TextUtils.isEmpty(osValue)) {
            String[] osArrows = osValue.split(",");
            String[] osValues = osArrowValue.split(",");
            String temp = "";
            for (int i = 0; i < osArrows.length; i++) {
                if (TextUtils.isEmpty(osArrows[i])) continue;
                String arrow = i < osValues.length ? osValues[i] : "";
                temp += osArrows[i] + arrow + ",";
            }
            os = temp.substring(0, temp.length() - 1);
        }

        // 拼接输出：OD 组和 OS 组用分号分开
        String result = header + "<font color=\"#666666\">" + "OD  " + od + "；"
                + "OS  " + os + "</font>";
        // Html.fromHtml turns the header and the font markup into styled text before it is set on
        // the TextView.
        text.setText(Html.fromHtml(result));
    }
}
