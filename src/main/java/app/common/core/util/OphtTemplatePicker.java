/*
 * Fetches a department's template list through ApiRepository.getOphtItemList and, once it arrives,
 * shows the template names in a titled list dialog. Tapping a row hands that OphtItemBean to the
 * listener, and cancel closes the dialog without calling back. Nothing is shown until the request
 * succeeds, and only onSuccess is handled here.
 */
package app.common.core.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.veltevik.net.bean.patient.OphtItemBean;

import java.util.List;

/**
 * 眼底模板选择：取科室模板列表，点选一项后回调
 */
public class OphtTemplatePicker {

    public interface OnItemSelectListener {
        void onItemSelect(OphtItemBean data);
    }

    public void show(final Context context, String depaId, final OnItemSelectListener listener) {
        ApiRepository.getOphtItemList(context, depaId).subscribe(new ResultObserver<List<OphtItemBean>>() {
            @Override
            public void onSuccess(final List<OphtItemBean> items) {
                // Names follow the list order, so row which is items.get(which); an empty list
                // still opens a dialog with only the title and the cancel button.
                String[] names = new String[items.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = items.get(i).getOpht_name();
                }
                new AlertDialog.Builder(context)
                        .setTitle("请选择模板")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onItemSelect(items.get(which));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }
}
