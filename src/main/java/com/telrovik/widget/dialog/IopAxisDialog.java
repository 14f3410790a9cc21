/*
 * Shows a dialog holding a table of records of one type, loaded for a record id. build must run
 * first: it inflates the layout, sizes the panel and creates the IopTableBuilder that fills the
 * table. showRecords then writes the header at once and starts one network request, whose rows are
 * appended only when it succeeds. setTitle, setConfirmButton and show all rely on the views and
 * dialog created in build.
 */
package com.telrovik.widget.dialog;

import com.telrovik.history.R;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.telrovik.tabPage.rgpcj.IopTableBuilder;
import com.veltevik.net.bean.AxisBean;
import com.veltevik.net.bean.LopBean;
import com.veltevik.net.bean.record.EndoBean;

import java.util.List;

public class IopAxisDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private TableLayout tableLayout;
    private TextView titleView, okButton;
    private LinearLayout contentLayout;

    /**
     * Created in build, and owns filling tableLayout with the header and the fetched rows.
     */
    private IopTableBuilder presenter;

    private int pendingType;
    /**
     * Set by showRecords before any load starts. The load methods read it when they build their
     * request.
     */
    private int recordId;

    public IopAxisDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Rows are added only for a non-empty result, so an empty or null list leaves just the header.
     * The callback is handed to the table builder rather than called here.
     */
    private void loadLopRecords(final Callback callback) {
        ApiRepository.getLopList(context, String.valueOf(recordId))
                .subscribe(new ResultObserver<List<LopBean>>() {
                    @Override
                    public void onSuccess(List<LopBean> data) {
                        if (data != null && data.size() > 0) {
                            presenter.addLopRows(data, callback);
                        }
                    }
                });
    }

    private void loadAxisRecords(final Callback callback) {
        ApiRepository.getAxisList(context, String.valueOf(recordId))
                .subscribe(new ResultObserver<List<AxisBean>>() {
                    @Override
                    public void onSuccess(List<AxisBean> data) {
                        if (data != null && data.size() > 0) {
                            presenter.addAxisRows(data, callback);
                        }
                    }
                });
    }

    private void loadEndoRecords(final Callback callback) {
        ApiRepository.getEndoList(context, "3", String.valueOf(recordId))
                .subscribe(new ResultObserver<List<EndoBean>>() {
                    @Override
                    public void onSuccess(List<EndoBean> data) {
                        if (data != null && data.size() > 0) {
                            presenter.addEndoRows(data, callback);
                        }
                    }
                });
    }

    public IopAxisDialog build() {

        View root = LayoutInflater.from(context)
                .inflate(R.layout.dialog_iop_axis, null);
        tableLayout = root.findViewById(R.id.layTable);
        contentLayout = root.findViewById(R.id.lLayout_bg);
        titleView = root.findViewById(R.id.tv_title);
        okButton = root.findViewById(R.id.btn_ok);

        dialog = new Dialog(context, R.style.InputAndSelectDialogStyle);
        dialog.setContentView(root);

        // The content panel is 70% of the display width and 60% of its height, truncated to int.
        // For example, a 1080 by 1920 px display gives a 756 by 1152 px panel.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.7),
                (int) (display.getHeight() * 0.6))
        );

        presenter = new IopTableBuilder();
        presenter.init(context, tableLayout);

        return this;
    }

    public IopAxisDialog showRecords(int recordId, int type, Callback callback) {
        this.recordId = recordId;

        // The header is added before the type check. A type other than 1, 2 or 3 still gets a
        // header, but no title change and no request.
        presenter.addHeader(type);
        if (type == 1) {
            titleView.setText("眼压记录");
            loadLopRecords(callback);
        } else if (type == 2) {
            titleView.setText("眼轴记录");
            loadAxisRecords(callback);
        } else if (type == 3) {
            titleView.setText("角膜内皮记录");
            loadEndoRecords(callback);
        }

        return this;
    }

    public IopAxisDialog setTitle(String title) {
        // Null and empty titles both clear the text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
        return this;
    }

    public IopAxisDialog setConfirmButton(String text, int color) {
        // Only the exact empty string falls back to the confirm string resource. A color of 0
        // keeps the layout's text color; any other value is read as a color resource id.
        if ("".equals(text)) {
            okButton.setText(context.getString(R.string.confirm));
        } else {
            okButton.setText(text);
        }
        if (color != 0) {
            okButton.setTextColor(context.getResources().getColor(color));
        }
        // Tapping the button only closes the dialog; nothing is reported back to the caller.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * dismiss and dismissDialog behave the same way. Both do nothing until build has created the
     * dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        // A dialog that is already visible is left alone, so repeated calls do not show it again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Passed through showRecords to the table builder; this class never calls onResult itself.
     */
    public interface Callback {
        public void onResult(Object att);
    }
}
