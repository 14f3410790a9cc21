/*
 * Shows a list dialog of the equipment models taken from the given beans and passes the chosen
 * bean to the listener. Choosing an item or pressing the negative button closes the dialog, and
 * the negative button calls nothing.
 */
package com.renvovik.commonlib.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.veltevik.net.bean.record.EquipmentListBean;

import java.util.List;

/**
 * 设备型号选择
 */
public class EquipmentPicker {

    public interface OnPickListener {
        void onPick(EquipmentListBean item);
    }

    public static void pick(Context context, final List<EquipmentListBean> items, final OnPickListener listener) {
        // names runs parallel to items, so the clicked index which maps straight back to its bean;
        // items must not change while the dialog is open.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getEquipment_model();
        }
        new AlertDialog.Builder(context)
                .setTitle("请选择设备型号")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPick(items.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
