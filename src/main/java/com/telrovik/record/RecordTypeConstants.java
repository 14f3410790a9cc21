/*
 * Fixed template type codes: the string temp_type values for the five specialist-exam sub-tabs,
 * and the integer template types loaded through the specialist-exam history list.
 */
package com.telrovik.record;

public final class RecordTypeConstants {

    /**
     * 专科检查第 1～5 个子页签对应的 temp_type（与 ExamTypes.getCategory 的分类一致）
     */
    public static final String[] tempTypes = {"1", "2", "3", "4", "5"};

    /**
     * 通过专科检查历史列表加载的模板类型
     */
    public static final Integer[] HISTORY_TYPES = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 22, 23};
}
