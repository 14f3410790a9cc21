/*
 * Shows a fixed layout with no bound data. The view is inflated once, cached in rootView and
 * passed to initView on each onCreateView.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovik.commonlib.base.BaseLibFragment;

public class IconFragment extends BaseLibFragment {
    private View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.defult_image_layout, container, false);
        initView(rootView);
        return rootView;
    }
    @Override
    public boolean isPermissionGranted() {
        return false;
    }

}
