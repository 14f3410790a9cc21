// Stand-in for com.gyf.barlibrary ImmersionBar: the status-bar styling chain BaseLibActivity calls; it changes nothing on screen.
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private ImmersionBar() {
    }

    /** The bar of this activity. */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    /** The status bar colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        return this;
    }

    /** Whether the content keeps clear of the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    /** Dark status-bar text. */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        return this;
    }

    /** Dark status-bar text, with the alpha used where dark text is not supported. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        return this;
    }

    /** Applies the settings: nothing visible in this stand-in. */
    public void init() {
    }
}
