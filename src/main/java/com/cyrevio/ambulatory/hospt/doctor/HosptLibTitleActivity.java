/*
 * Adds three dialog helpers to the base title activity, and each shows the hospt_dlog_message
 * text. One uses a confirm listener from the caller, one is throttled on a given view and has a
 * title, and one uses the inherited backClickListener.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.view.View;

import com.renvovik.commonlib.base.BaseLibTitleActivity;

public abstract class HosptLibTitleActivity extends BaseLibTitleActivity {

    public void showMessageDialog(View.OnClickListener confirmClickListener) {

        setNavigationDialog("", getText(R.string.hospt_dlog_message), confirmClickListener);
    }

    public void initViewDialogListener(View view) {
        showThrottledDialog(view, getString(R.string.hospt_dlog_title), getString(R.string.hospt_dlog_message), backClickListener);
    }


    public void showDefaultDialog() {
        setNavigationDialog("", getText(R.string.hospt_dlog_message), backClickListener);
    }


}
