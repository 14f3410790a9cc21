package com.telrovik.tabPage.lowfirst;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.DialogUtils2;

import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.RecommendAudiphoneBean;

/**
 * Opens the sub type picker for one row. A type must already be shown in typeView.
 */
class SubTypeClickListener implements View.OnClickListener {
    final LowFiveFragment fragment;
    final TextView typeView;
    final RecommendAudiphoneBean bean;
    final EditText goodsText;
    final ViewHolder holder;

    SubTypeClickListener(LowFiveFragment fragment, TextView typeView, RecommendAudiphoneBean bean,
                                         EditText goodsText, ViewHolder holder) {
        this.fragment = fragment;
        this.typeView = typeView;
        this.bean = bean;
        this.goodsText = goodsText;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Checks the displayed type text, not the bean. If it is empty, only a notice is shown and
        // no picker opens.
        if (TextUtils.isEmpty(this.typeView.getText())) {
            DialogUtils2.showNotice(this.fragment.getActivity(), "请先选择类型");
            return;
        }
        // Reloads the array for this row's type, since the shared array may hold another row's
        // list.
        this.fragment.loadSubTypeNames(this.bean);
        DialogUtils.showStringDialog(this.fragment.getActivity(), this.fragment.subTypeNames, new SubTypeSelectCallback(this));
    }
}
