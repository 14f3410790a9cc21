/*
 * Writes a picked type into the owning listener's view: the type name becomes its text and the
 * type id its tag, which the confirm handler in SSYYDialog reads.
 */
package com.telrovik.widget.dialog;

import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.TypeBean;

class TypeIndexListener implements DialogUtils.OnIndexSelectedListener {
    final TypeClickListener owner;

    TypeIndexListener(TypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexSelected(int pos) {
        // pos is 1-based here, so pos 1 reads the first type in the list.
        owner.typeView.setText(((TypeBean) owner.types.get(pos - 1)).getType_name());
        owner.typeView.setTag(((TypeBean) owner.types.get(pos - 1)).getType_id());
    }
}
