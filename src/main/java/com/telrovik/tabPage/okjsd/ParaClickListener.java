/*
 * Click handler that buildParaFields gives every parameter field; it keeps the field, its
 * parameter definition and its position, and opens the choice dialog answered by
 * ParaChoiceCallback.
 */
package com.telrovik.tabPage.okjsd;

import android.view.View;
import android.widget.EditText;

import com.veltevik.net.bean.record.BrandParaListBean;

class ParaClickListener implements View.OnClickListener {
    final OKPageSDResultFragment fragment;
    final EditText editText;
    final BrandParaListBean.ParaListBean paraBean;
    final int index;

    ParaClickListener(OKPageSDResultFragment fragment,
                      EditText editText,
                      BrandParaListBean.ParaListBean paraBean,
                      int index) {
        this.fragment = fragment;
        this.editText = editText;
        this.paraBean = paraBean;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Passes the field's tag, the choice id of any earlier pick, along with this parameter's
        // choices.
        fragment.brandPicker.showParaDialog((String) editText.getTag(), fragment.getActivity(), paraBean.getList(), new ParaChoiceCallback(this));
    }
}
