/*
 * The constructor sets the one public visitor field, and receivers read it directly.
 */
package com.cyrevio.app.holder;

import com.veltevik.net.bean.amb.VisterBean;

/**
 * 选中或新建的就诊人
 */
public class VisitorHolder {

    public VisterBean visitor;

    public VisitorHolder(VisterBean visitor) {
        this.visitor = visitor;
    }
}
