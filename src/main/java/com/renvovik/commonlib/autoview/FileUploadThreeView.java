/*
 * Inflates item_file_upload_two, the same layout FileUploadTwoView uses, and makes its ll_ou
 * section visible. getView returns the inflated root, which has no parent until a caller adds it.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;


public class FileUploadThreeView {
    private View rootView;
    private Context context;

    private LinearLayout ouLayout;

    public FileUploadThreeView(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_file_upload_two,null);
        ouLayout = (LinearLayout) rootView.findViewById(R.id.ll_ou);

        ouLayout.setVisibility(View.VISIBLE);
    }

    public View getView(){
        return rootView;
    }
}
