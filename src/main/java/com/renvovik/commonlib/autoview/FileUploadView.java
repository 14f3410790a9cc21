/*
 * Inflates item_file_upload once, in the constructor, and getView hands out that same root view on
 * each call. The root has no parent until a caller attaches it.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


public class FileUploadView {
    private View rootView;
    private Context context;

    private TextView label;

    public FileUploadView(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_file_upload,null);
    }

    public View getView(){
        return rootView;
    }
}
