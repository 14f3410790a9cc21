// Stand-in for com.yzq.zxinglibrary ZxingConfig: the scanner options a screen hands to CaptureActivity (extra "zxingConfig").
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep;
    private boolean vibrate;

    /** Beep when a code is read. */
    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    /** Vibrate when a code is read (this stand-in has no vibrator; the flag is only kept). */
    public void setShake(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isPlayBeep() {
        return playBeep;
    }
}
