/*
 * A click listener that opens a string-choice dialog over a fixed options array for one TextView.
 * The result goes to OptionSelectListener, which reads this object's fields to update that
 * TextView and the fragment.
 */
package com.telrovik.tabPage.lowfollow;

import android.view.View;
import android.widget.TextView;

import com.telrovik.utils.DialogUtils;

class OptionClickListener implements View.OnClickListener {
    final LowFollowOneFragment lowFollowOneFragment;
    final String[] options;
    final TextView textView;
    /**
     * Selects which fragment field OptionSelectListener writes.
     */
    final int type;

    OptionClickListener(LowFollowOneFragment lowFollowOneFragment, String[] options, TextView textView, int type) {
        this.lowFollowOneFragment = lowFollowOneFragment;
        this.options = options;
        this.textView = textView;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showStringDialog(lowFollowOneFragment.getActivity(), options, new OptionSelectListener(this));
    }
}
