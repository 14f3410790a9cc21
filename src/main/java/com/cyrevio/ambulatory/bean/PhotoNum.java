/*
 * Getter-only count holder; maxImageCount starts at zero, and no method here sets it.
 */
package com.cyrevio.ambulatory.bean;

public class PhotoNum {

    private int maxImageCount;

    public int getMaxImageCount() {
        return maxImageCount;
    }
}
