/*
 * The constructor sets the one public text field, and receivers read it directly.
 */
package com.cyrevio.app.holder;

/**
 * 修改后的文字（价格）
 */
public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
