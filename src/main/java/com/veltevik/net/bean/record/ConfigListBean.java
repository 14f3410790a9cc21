/*
 * Wraps a single config_list of ConfBean with only a getter, so it reads null until filled.
 */
package com.veltevik.net.bean.record;

import com.veltevik.net.bean.ConfBean;

import java.util.List;

public class ConfigListBean {
    private List<ConfBean> config_list;

    public List<ConfBean> getConfig_list() {
        return config_list;
    }
}
