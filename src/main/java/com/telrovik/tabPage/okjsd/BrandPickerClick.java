/*
 * Click handler on a column's brand label: it reloads the table's brand list from the fragment,
 * then opens the brand picker with the brand id in the label's tag preselected.
 */
package com.telrovik.tabPage.okjsd;

import android.view.View;
import android.widget.TextView;

class BrandPickerClick implements View.OnClickListener {

    final RthoKTrialTable owner;
    final TextView label;
    final int eye;
    final int index;

    BrandPickerClick(RthoKTrialTable owner, TextView label, int eye, int index) {
        this.owner = owner;
        this.label = label;
        this.eye = eye;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Reloaded on each click, so the callback indexes the same list the dialog was shown.
        owner.brands = ((OKPageSdFragment) owner.fragment).getBrandParas();
        owner.selector.showBrandDialog((String) label.getTag(), owner.context, owner.brands, new BrandPickerCallback(this));
    }
}
