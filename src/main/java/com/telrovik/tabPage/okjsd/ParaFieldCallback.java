/*
 * Applies an option chosen for a choice parameter field: the option's choice id goes into the
 * field's tag and its value into the text, then the column is saved.
 */
package com.telrovik.tabPage.okjsd;

import app.common.base.event.DataChangeEvent;
import app.common.util.EventBusHost;

import com.telrovik.utils.ParaSelectDialog;
import com.veltevik.net.bean.record.ok.OKParaItemBean;

class ParaFieldCallback implements ParaSelectDialog.OnSelectListener {

    final ParaFieldClick click;

    ParaFieldCallback(ParaFieldClick click) {
        this.click = click;
    }

    @Override
    public void onSelect(int selIndex) {
        EventBusHost.get().post(new DataChangeEvent());
        if (selIndex < click.bean.getList().size()) {
            OKParaItemBean paraItem = click.bean.getList().get(selIndex);
            click.field.setTag(paraItem.getPara_choi_id());
            click.field.setText(paraItem.getProp_prop_value());
        }
        // Saves even when the index is out of range; the field then keeps its previous tag and
        // text.
        click.owner.saveTrialRow(click.index);
    }
}
