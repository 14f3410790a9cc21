// Stand-in for com.hb.dialog MultiListViewDialog: a titled, paged list (AutoLoadListView) with cancel/confirm buttons that the callers close.
package com.hb.dialog.myDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;

public class MultiListViewDialog {
    private final Context context;
    private final AutoLoadListView listView;
    private AlertDialog dialog;
    private String title;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private View.OnClickListener positiveListener;

    public MultiListViewDialog(Context context) {
        this.context = context;
        listView = new AutoLoadListView(context);
        listView.setId(android.R.id.list);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
    }

    /** Starts the chain. */
    public MultiListViewDialog builder() {
        return this;
    }

    /** The title. */
    public MultiListViewDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The rows. */
    public MultiListViewDialog setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }

    /** The cancel button; an empty text shows "cancel". */
    public MultiListViewDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** The confirm button; an empty text shows "OK". */
    public MultiListViewDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /** Called when the list is scrolled to its end and more may follow. */
    public MultiListViewDialog setOnLoadNextListener(AutoLoadListView.OnLoadNextListener listener) {
        listView.setOnLoadNextListener(listener);
        return this;
    }

    /** Row taps. */
    public MultiListViewDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
        return this;
    }

    /** The list inside the dialog. */
    public AutoLoadListView getListView() {
        return listView;
    }

    /** No more pages. */
    public void setLoadEnd() {
        listView.setState(LoadingFooter.State.TheEnd);
    }

    /** More pages may follow. */
    public void setLoadIdle() {
        listView.setState(LoadingFooter.State.Idle);
    }

    /** Closes the dialog. */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Shows the dialog. The buttons only call their listeners; the callers close it with dismiss(). */
    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(listView)
                .setNegativeButton(TextUtils.isEmpty(negativeText)
                        ? context.getText(android.R.string.cancel) : negativeText, null)
                .setPositiveButton(TextUtils.isEmpty(positiveText)
                        ? context.getText(android.R.string.ok) : positiveText, null)
                .create();
        dialog.show();
        relay(DialogInterface.BUTTON_NEGATIVE, negativeListener);
        relay(DialogInterface.BUTTON_POSITIVE, positiveListener);
    }

    private void relay(int which, final View.OnClickListener listener) {
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
