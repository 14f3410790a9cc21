package com.renvovik.commonlib.view.keyboard;

/**
 * A key's code with the label shown on it.
 */
public class KeyLabelPair {

    private final int code;
    private final String label;

    public KeyLabelPair(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
