// Stand-in for com.hb.dialog TimeSelectDialog: only its listener type, which receives a picked hour and minute.
package com.hb.dialog.dialog;

public class TimeSelectDialog {
    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }
}
