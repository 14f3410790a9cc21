/*
 * Handles a pick in the parameter choice dialog opened by ParaClickListener, writing the chosen
 * choice into that field.
 */
package com.telrovik.tabPage.okjsd;

import com.telrovik.utils.InputValidators;
import com.telrovik.utils.ParaSelectDialog;
import com.veltevik.net.bean.record.ok.OKParaItemBean;

class ParaChoiceCallback implements ParaSelectDialog.OnSelectListener {
    final ParaClickListener clickListener;

    ParaChoiceCallback(ParaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelect(int which) {
        // paraIndex moves past this field whatever was picked; only an index within the choice
        // list sets tag and text.
        clickListener.fragment.paraIndex = clickListener.index + 1;
        if (which < clickListener.paraBean.getList().size()) {
            InputValidators.postEvent();
            OKParaItemBean item = clickListener.paraBean.getList().get(which);
            clickListener.editText.setTag(item.getPara_choi_id());
            clickListener.editText.setText(item.getProp_prop_value());
        }
    }
}
