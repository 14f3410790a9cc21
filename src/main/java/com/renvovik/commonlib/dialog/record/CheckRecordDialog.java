/*
 * Lists the records of one exam for one visit and reports the tapped one. setRecordData must run
 * before show, which requests the list with ApiRepository.getRecordDataList and builds the dialog
 * only inside onSuccess, so nothing appears until the data arrives.
 */
package com.renvovik.commonlib.dialog.record;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.veltevik.net.bean.record.RecordDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查记录对话框：列出本次就诊某项检查的历史记录，点选后回调
 */
public class CheckRecordDialog {

    public interface OnRecordSelectListener {
        void onSelect(RecordDataBean recordDataBean);
    }

    private final Context context;
    private String treaId;
    private String examCode;
    private String recordName;
    private OnRecordSelectListener listener;
    private String closeText = "";
    private final List<RecordDataBean> records = new ArrayList<>();

    public CheckRecordDialog(Context context) {
        this.context = context;
    }

    public CheckRecordDialog builder() {
        return this;
    }

    public CheckRecordDialog setRecordData(String treaId, String examCode, String recordName, OnRecordSelectListener listener) {
        this.treaId = treaId;
        this.examCode = examCode;
        this.recordName = recordName;
        this.listener = listener;
        return this;
    }

    public CheckRecordDialog setCloseButton(String text, int color) {
        this.closeText = text;
        return this;
    }

    /**
     * 先取记录列表，再弹出
     */
    public void show() {
        // Note the argument order: exam code first, then visit id.
        ApiRepository.getRecordDataList(context, examCode, treaId).subscribe(new ResultObserver<List<RecordDataBean>>() {
            @Override
            public void onSuccess(List<RecordDataBean> data) {
                // Cleared first so a second show call does not append to the previous list; a null
                // result leaves it empty and the dialog shows no items.
                records.clear();
                if (data != null) {
                    records.addAll(data);
                }
                String[] names = new String[records.size()];
                for (int i = 0; i < names.length; i++) {
                    // Names are numbered from 1: three records with recordName "Record" give
                    // Record1, Record2 and Record3.
                    names[i] = recordName + (i + 1);
                }
                // The close button takes its label from setCloseButton (empty by default) and,
                // with a null click listener, only dismisses the dialog.
                new AlertDialog.Builder(context)
                        .setTitle(recordName)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row's index, and names was built in the same
                                // order as records, so it picks the matching bean; listener must
                                // be set.
                                listener.onSelect(records.get(which));
                            }
                        })
                        .setNegativeButton(closeText, null)
                        .show();
            }
        });
    }
}
