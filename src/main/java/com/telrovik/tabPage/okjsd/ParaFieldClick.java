/*
 * Click handler on a choice parameter field. It opens the option dialog with the parameter's
 * options, preselects by the choice id in the field's tag and passes the result to
 * ParaFieldCallback.
 */
package com.telrovik.tabPage.okjsd;

import android.view.View;
import android.widget.EditText;

import com.veltevik.net.bean.record.BrandParaListBean;

/**
 * Opens the option picker for one choice parameter field.
 */
class ParaFieldClick implements View.OnClickListener {

    final RthoKTrialTable owner;
    final EditText field;
    final BrandParaListBean.ParaListBean bean;
    final int index;

    ParaFieldClick(RthoKTrialTable owner, EditText field, BrandParaListBean.ParaListBean bean, int index) {
        this.owner = owner;
        this.field = field;
        this.bean = bean;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The tag stays null until ParaFieldCallback or fillParamValues sets a choice id on this
        // field.
        owner.selector.showParaDialog((String) field.getTag(), owner.context,
                bean.getList(), new ParaFieldCallback(this));
    }
}
