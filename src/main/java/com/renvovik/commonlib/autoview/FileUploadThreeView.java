package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.common.AppResources;

/**
 * This inflates the same layout as FileUploadTwoView. The only difference is that the ll_ou
 * section is forced visible.
 */
public class FileUploadThreeView {
    private View rootView;
    private Context context;

    private LinearLayout ouLayout;

    public FileUploadThreeView(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_file_upload_two,null);
        ouLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.ll_ou);

        ouLayout.setVisibility(View.VISIBLE);
    }

    public View getView(){
        return rootView;
    }
}
