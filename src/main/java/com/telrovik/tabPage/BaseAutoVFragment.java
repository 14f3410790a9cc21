package com.telrovik.tabPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.List;
import java.util.Map;

/**
 * Record page that carries the record's auto exam items (exam_item_list) next to its own fields.
 * A lazy page runs onLazyInit the first time it becomes visible; a page that is not cacheable
 * inflates a new view each time.
 */
public abstract class BaseAutoVFragment extends BaseFragment {
    private List<Map<String, Object>> examItems;
    private boolean lazyInitDone = false;

    public boolean isLazyLoad() {
        return false;
    }

    public boolean isCacheable() {
        return true;
    }

    public void onPreload() {
    }

    public void onLazyInit() {
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!isCacheable()) {
            rootView = null;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        onPreload();
        if (isLazyLoad() && getUserVisibleHint() && !lazyInitDone) {
            lazyInitDone = true;
            onLazyInit();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLazyLoad() && rootView != null && !lazyInitDone) {
            lazyInitDone = true;
            onLazyInit();
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /** Keeps the record's exam items so that getExamItems hands them back on save. */
    public void showExamItems(OKDetailBean bean, List<Map<String, Object>> items) {
        examItems = items;
    }

    public List<Map<String, Object>> getExamItems() {
        return examItems;
    }
}
