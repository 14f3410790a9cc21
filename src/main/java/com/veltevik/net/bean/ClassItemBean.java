/*
 * Tree node holding id, name, level and parent strings plus a childList of the same type. Only
 * childList has a setter, so children are attached after the node's own fields are filled.
 */
package com.veltevik.net.bean;

import java.util.List;

public class ClassItemBean {
    private String clas_id;
    private String clas_name;
    private String clas_level;
    private String clas_parent;
    /**
     * Null until set; its nodes are of this same class, so the tree can nest to any depth.
     */
    private List<ClassItemBean> childList;

    public String getClas_id() {
        return clas_id;
    }

    public String getClas_name() {
        return clas_name;
    }

    public String getClas_level() {
        return clas_level;
    }

    public String getClas_parent() {
        return clas_parent;
    }

    public List<ClassItemBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ClassItemBean> childList) {
        this.childList = childList;
    }
}
