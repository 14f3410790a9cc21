/*
 * Shows a titled list built from each BranBean's name and passes the chosen bean itself to the
 * listener. The cancel button only closes the dialog.
 */
package app.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.veltevik.net.bean.record.BranBean;

import java.util.List;

/**
 * 品牌选择
 */
public class DialogUtils {

    public interface OnBranSelected {
        void onBranSelected(BranBean item);
    }

    public static void showBrandPicker(Context context, final List<BranBean> brands, final OnBranSelected listener) {
        String[] names = new String[brands.size()];
        // names keeps the order of brands, so the tapped row index selects the matching bean.
        for (int i = 0; i < names.length; i++) {
            names[i] = brands.get(i).getBran_name();
        }
        new AlertDialog.Builder(context)
                .setTitle("请选择品牌")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // brands is read when a row is tapped, so changing the list while the
                        // dialog is open can change which bean comes back.
                        listener.onBranSelected(brands.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
