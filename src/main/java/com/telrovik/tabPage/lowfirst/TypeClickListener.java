package com.telrovik.tabPage.lowfirst;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.telrovik.utils.DialogUtils;

/**
 * Opens the type picker for one recommend row and keeps the row's views and holder so the callback
 * can update them.
 */
class TypeClickListener implements View.OnClickListener {
    final LowFiveFragment fragment;
    final TextView typeView;
    final EditText fangdaText;
    final EditText afterZtqText;
    final EditText goodsText;
    final ViewHolder holder;

    TypeClickListener(LowFiveFragment fragment, TextView typeView,
                                      EditText fangdaText, EditText afterZtqText, EditText goodsText,
                                      ViewHolder holder) {
        this.fragment = fragment;
        this.typeView = typeView;
        this.fangdaText = fangdaText;
        this.afterZtqText = afterZtqText;
        this.goodsText = goodsText;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // TypeSelectCallback reads typeNames[index - 1], so the dialog is expected to report
        // 1-based indexes.
        DialogUtils.showStringDialog(this.fragment.getActivity(), this.fragment.typeNames, new TypeSelectCallback(this));
    }
}
