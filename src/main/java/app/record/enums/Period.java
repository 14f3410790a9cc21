package app.record.enums;

/**
 * 周期枚举，表示距离现在的时长
 * 1week 2month 3three 4six 5 twelve ,6 without即都不要
 */
public enum Period {
    /**
     * Codes run "1" to "6" while ordinal() runs 0 to 5, so week gives "1" but has ordinal 0.
     */
    week("1"), month("2"), three("3"),six("4"),twelve("5"),without("6");

    String value;

    Period(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
