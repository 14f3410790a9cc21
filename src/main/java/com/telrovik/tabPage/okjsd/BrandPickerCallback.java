/*
 * Handles a brand chosen in the picker that BrandPickerClick opens. It writes the brand onto the
 * clicked label, rebuilds that column's parameter fields and saves the column.
 */
package com.telrovik.tabPage.okjsd;

import app.common.base.event.DataChangeEvent;
import app.common.util.EventBusHost;

import com.telrovik.utils.ParaSelectDialog;

class BrandPickerCallback implements ParaSelectDialog.OnSelectListener {

    final BrandPickerClick click;

    BrandPickerCallback(BrandPickerClick click) {
        this.click = click;
    }

    @Override
    public void onSelect(int position) {
        EventBusHost.get().post(new DataChangeEvent());
        // An index past the list or a null entry leaves the label unchanged, but the change event
        // above has already been posted.
        if (position < click.owner.brands.size() && click.owner.brands.get(position) != null) {
            click.label.setTag(click.owner.brands.get(position).getBrand_id());
            click.label.setText(click.owner.brands.get(position).getBrand());
            click.owner.applyBrandToRow(click.eye, click.index, position);
            click.owner.saveTrialRow(click.index);
        }
    }
}
