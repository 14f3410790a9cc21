/*
 * Keeps the caller's list reference as it is, so later edits to that list show through getLabels.
 */
package com.cyrevio.app.holder;

import com.veltevik.net.bean.LabelBean;

import java.util.List;

/**
 * 选中的标签
 */
public class LabelListHolder {

    private List<LabelBean> labels;

    public LabelListHolder(List<LabelBean> labels) {
        this.labels = labels;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }
}
